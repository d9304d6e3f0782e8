package com.cylanix.b2c.android.api.viewmodels

import android.util.Log
import app.viewmodel.OfflineViewModel

/**
 * Logs an error of the insert-or-update lookup.
 */
class InsertOrUpdateErrorCallback(private val viewModel: OfflineViewModel) : (Throwable) -> Unit {
    /**
     * Only logs. No failure callback is called here, so the caller is not told of the error.
     */
    override fun invoke(it: Throwable) {
        Log.e(viewModel.tag, "insertOrUpdateOffline Error: ", it)
    }
}
