package com.cylanix.b2c.android.api.viewmodels

import app.bravelio.dao.BraveLio

/**
 * Passes the found offline item on to onSuccess.
 */
class OfflineItemSuccessCallback(private val onSuccess: (BraveLio) -> Unit): (BraveLio) -> Unit {
    /**
     * Hands the found item to onSuccess unchanged.
     */
    override fun invoke(it: BraveLio) {
        onSuccess.invoke(it)
    }
}
