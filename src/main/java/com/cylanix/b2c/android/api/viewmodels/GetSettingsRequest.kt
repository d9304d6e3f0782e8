package com.cylanix.b2c.android.api.viewmodels

import com.cylanix.b2c.android.R
import io.reactivex.rxjava3.core.Single
import l.g0
import o.w

/**
 * Each invoke builds a new Single, so the request can be issued again after a token refresh.
 */
class GetSettingsRequest(private val model: AuthViewModel) : () -> Single<w<g0>> {
    override fun invoke(): Single<w<g0>> {
        return model.api.fetchWithAuth(model.getStringResource(R.string.settings))
    }

}
