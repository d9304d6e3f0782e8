package com.cylanix.b2c.android.main.bravoVo.tab

import android.content.Context
import androidx.annotation.StringRes
import app.base.response.SessionPresenter

/**
 * Presenter of one AGI Select tab page: routes the download result of its zip to the page.
 */
class BravoVoTabPresenter(context: Context) : SessionPresenter<BravoVoTabView>(context) {

    fun getString(@StringRes id: Int): String = getStringResource(id)
}
