/*
 * Background WorkManager job that fetches the bulletin and hands the response text to every placed
 * dark widget. startWork wraps BulletinFetcher's callbacks in a ListenableFuture through
 * CallbackToFutureAdapter: on success it broadcasts ACTION_APPWIDGET_UPDATE to DarkWidgetProvider
 * and DarkWidgetProviderSingle, each with its own ids under its DATA_KEY, then reports success. On
 * error it reports retry, so WorkManager runs it again later.
 */
package com.cylanix.b2c.android.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.widget.work.BulletinFetcher
import com.google.common.util.concurrent.ListenableFuture

class WidgetUpdateWork(
    context: Context,
    params: WorkerParameters
) :
    ListenableWorker(
        context,
        params
    ) {
    override fun startWork(): ListenableFuture<Result> {
        // The Key input is only logged and does not change what is fetched.
        val taskKey = inputData.getString("Key")
        Log.d("WidgetUpdateService", "startWork Key is: $taskKey")

        val fetcher = BulletinFetcher(this)
        // The work is not finished until one of the two callbacks sets the completer.
        return CallbackToFutureAdapter.getFuture<Result>{ completer ->
            fetcher.fetchBulletin({ response ->
                Log.d("WidgetUpdateService", "startWork success: $response")
                // Both widget kinds receive the same response string; each provider parses it in
                // its own onUpdate.
                val data = response.toString()

                val appWidgetManager = AppWidgetManager.getInstance(applicationContext)
                val thisAppWidget =
                    ComponentName(applicationContext, DarkWidgetProvider::class.java)
                val appWidgetIds = appWidgetManager.getAppWidgetIds(thisAppWidget)

                val thisAppWidgetSingle =
                    ComponentName(applicationContext, DarkWidgetProviderSingle::class.java)
                val appWidgetIdsSingle = appWidgetManager.getAppWidgetIds(thisAppWidgetSingle)

                val updateIntent = Intent(applicationContext, DarkWidgetProvider::class.java)
                updateIntent.putExtra(DarkWidgetProvider.DATA_KEY, data)
                updateIntent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE

                val updateIntentSingle =
                    Intent(applicationContext, DarkWidgetProviderSingle::class.java)
                updateIntentSingle.putExtra(DarkWidgetProviderSingle.DATA_KEY, data)
                updateIntentSingle.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE

                // Only notify the widget kinds that are actually placed
                if(appWidgetIds.isNotEmpty() || appWidgetIdsSingle.isNotEmpty()) {
                    // Each broadcast carries only that provider's own ids, which
                    // AppWidgetProvider.onReceive needs before it calls onUpdate.
                    if (appWidgetIds.isNotEmpty()) {
                        updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds)
                        applicationContext.sendBroadcast(updateIntent)
                    }
                    if (appWidgetIdsSingle.isNotEmpty()) {
                        updateIntentSingle.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIdsSingle)
                        applicationContext.sendBroadcast(updateIntentSingle)
                    }
                }
                // Success is reported even when no widget is placed, so only fetch errors lead to
                // retry.
                completer.set(Result.success())
            }, {
                // Retry makes WorkManager reschedule this work under its backoff policy instead of
                // failing it.
                completer.set(Result.retry())
            })
        }
    }
}
