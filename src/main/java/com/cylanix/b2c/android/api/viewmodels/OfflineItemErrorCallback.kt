package com.cylanix.b2c.android.api.viewmodels

import android.util.Log
import app.viewmodel.OfflineViewModel

/**
 * Logs a failed offline item lookup and then calls onFailed.
 */
class OfflineItemErrorCallback(private val viewModel: OfflineViewModel, private val onFailed: () -> Unit) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // Logs first, so the error is recorded even if onFailed throws.
        Log.e(viewModel.tag, "insertOrUpdateOffline Error: ", it)
        onFailed.invoke()
    }
}
