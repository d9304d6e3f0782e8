package com.cylanix.b2c.android.api.viewmodels

import android.util.Log
import app.bravelio.dao.BraveLio
import app.viewmodel.OfflineViewModel
import io.reactivex.rxjava3.kotlin.subscribeBy

/**
 * Updates the stored item with braveLio once an existing one was found, and logs the result.
 */
class InsertOrUpdateSuccessCallback(private val viewModel: OfflineViewModel, private val braveLio: BraveLio) : (BraveLio) -> Unit {
    override fun invoke(existing: BraveLio) {
        // The found item only triggers the update. The values written come from braveLio, not
        // from existing. Errors are only logged.
        viewModel.disposables.add(viewModel.scheduleCompletable(viewModel.offlineDao.update(braveLio))
            .subscribeBy(
                onError = { Log.e(viewModel.tag, "updateOffline Error: ", it) },
                onComplete = { Log.d(viewModel.tag, "updateOffline Complete: ") }
            ))
    }
}
