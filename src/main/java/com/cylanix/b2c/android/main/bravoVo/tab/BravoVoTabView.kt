package com.cylanix.b2c.android.main.bravoVo.tab

import app.base.response.AppView

/**
 * View of one AGI Select tab page.
 */
interface BravoVoTabView : AppView {
    /** Shows a download error for this page. */
    fun showErrorMessage(message: String)
}
