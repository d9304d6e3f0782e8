/*
 * When invoked, inserts braveLio through the view model's offline DAO and only logs the outcome,
 * so a failure is neither returned nor rethrown.
 */
package com.cylanix.b2c.android.api.viewmodels

import android.util.Log
import app.bravelio.dao.BraveLio
import app.viewmodel.OfflineViewModel
import io.reactivex.rxjava3.kotlin.subscribeBy

/**
 * Inserts braveLio into the database and logs the result.
 */
class InsertOrUpdateAction(private val viewModel: OfflineViewModel, private val braveLio: BraveLio) : () -> Unit {
    override fun invoke() {
        // The subscription is added to viewModel.disposables, so its lifetime rests with the view
        // model rather than with this action.
        viewModel.disposables.add(viewModel.scheduleCompletable(viewModel.offlineDao.insert(braveLio))
            .subscribeBy(
                onError = { Log.e(viewModel.tag, "insertOffline Error: ", it) },
                onComplete = { Log.d(viewModel.tag, "insertOffline Complete: ") }
            ))
    }
}
