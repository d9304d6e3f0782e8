/*
 * Drives a single-item home-screen widget showing the first hit of the fetched bulletin: its
 * title, date, thumbnail and a tap target into MainActivity. Data arrives as an
 * ACTION_APPWIDGET_UPDATE broadcast carrying the response text under DATA_KEY, sent by onEnabled's
 * one-off request or by WidgetUpdateWork. onReceive stores it in widgetData, then lets the base
 * class call onUpdate, which parses it and pushes RemoteViews per widget id. onEnabled starts the
 * recurring update work under TAG and onDisabled cancels it by the same name.
 */
package com.cylanix.b2c.android.widget

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.Html
import android.util.Log
import android.widget.RemoteViews
import androidx.work.WorkManager
import app.util.ApiHelper
import app.util.AuthHeadersRequest
import app.util.GlideRequests
import app.util.SuccessCallbackListener
import app.util.VolleyErrorHandler
import app.util.WidgetUpdateScheduler
import app.util.currentDate
import app.util.loadBitmap
import app.util.loadImage
import app.util.toDisplayDate
import com.cylanix.b2c.android.App
import com.cylanix.b2c.android.R
import com.cylanix.b2c.android.enums.EnvEnum
import com.cylanix.b2c.android.enums.ItemKey
import com.cylanix.b2c.android.models.News
import com.android.volley.Request
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.AppWidgetTarget
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.json.JSONException
import org.json.JSONObject

/**
 * Implementation of App Widget functionality.
 */
class DarkWidgetProviderSingle : AppWidgetProvider() {

    /**
     * Response text handed from onReceive to onUpdate within one broadcast; while it is null,
     * onUpdate builds views but never pushes them.
     */
    private var widgetData: String? = null

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        Log.d(TAG, "onDisabled: ")
        // Runs when the last widget of this kind is removed; cancels the unique work by the same
        // TAG passed to the scheduler in onEnabled.
        WorkManager.getInstance().cancelUniqueWork(TAG)
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        Log.d(TAG, "onEnabled: ")
        // Runs when the first widget of this kind is placed; besides scheduling recurring work,
        // one immediate request lets content arrive before the first scheduled run.
        WidgetUpdateScheduler.enqueueWidgetUpdate(TAG)
        // Fire and forget and dismiss
        context.run {
            val urlFragment =
                getString(R.string.bulletin) + "?collection=agiselection"
            val responseListener = SuccessCallbackListener { response ->
                Log.d(TAG, "onEnabled: $response")
                val appWidgetManager = AppWidgetManager.getInstance(context)
                val thisAppWidget = ComponentName(context, DarkWidgetProviderSingle::class.java)
                val appWidgetIds = appWidgetManager.getAppWidgetIds(thisAppWidget)
                val updateIntent = Intent(context, DarkWidgetProviderSingle::class.java)
                updateIntent.putExtra(DATA_KEY, response.toString())
                updateIntent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds)
                // The response comes back to this provider as an update broadcast, so it takes the
                // same onReceive-then-onUpdate path as the worker's data.
                sendBroadcast(updateIntent)
            }

            val errorListener = VolleyErrorHandler {
                // Failures are only logged; the widget keeps what it showed until the scheduled
                // work delivers data.
                Log.e(TAG, "onEnabled Error:")
            }

            // The staging base URL is used only when EnvEnum.PROD equals EnvEnum.STAGING;
            // otherwise the production base URL is prefixed to the bulletin path.
            val url = "${App.getContext().getString(
                if (EnvEnum.PROD == EnvEnum.STAGING) R.string.base_url_staging else R.string.base_url_production
            )}$urlFragment"

            App.getInstance().addToRequestQueue(
                AuthHeadersRequest(
                    Request.Method.GET,
                    url,
                    responseListener,
                    errorListener
                )
            )
        }
    }

    @SuppressLint("SimpleDateFormat")
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager?,
        appWidgetIds: IntArray?
    ) {
        // There may be multiple widgets active, so update all of them
        appWidgetIds?.forEach { appWidgetId ->

            val simpleDateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
            // The refresh time is shown in the CET zone rather than the device's zone, e.g. 12:30
            // UTC in January shows as 13:30.
            simpleDateFormat.timeZone = TimeZone.getTimeZone("CET")
            val updateTime = simpleDateFormat.format(Date())
            val views = RemoteViews(context.packageName, R.layout.app_widget_dark_single)
            views.setTextViewText(R.id.updatedAt, updateTime)
            val moreIntent =
                Intent(context, com.cylanix.b2c.android.main.main.MainActivity::class.java)
            moreIntent.putExtra(
                com.cylanix.b2c.android.main.main.MainActivity.TAB_KEY,
                ItemKey.AGI_SELECT.name
            )
            val morePendingIntent = PendingIntent.getActivity(context, 100, moreIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            views.setOnClickPendingIntent(R.id.btn_more, morePendingIntent)

            widgetData?.let { dataFields ->
                Log.d(TAG, "onUpdate Response: $dataFields")
                //JSON PARSER LOGIC
                try {
                    // Expects a JSON object whose data value getString turns into text for Gson to
                    // map to News; a missing data key throws JSONException, caught below, leaving
                    // the widget unchanged.
                    val rootObject = JSONObject(dataFields)
                    val news = Gson().fromJson(
                        rootObject.getString("data"),
                        News::class.java
                    )
                    if(news != null){
                        // With no hits, updateAppWidget is never called and the widget keeps its
                        // previous content, including the old updatedAt time.
                        if(news.hits.isNotEmpty()) {
                            val currentItem = news.hits[0]

                            // Fall back to the first entry id when the hit has none
                            currentItem.id = currentItem.id ?: currentItem.entries?.mapNotNull{ it.id }?.firstOrNull()

                            // PARSE PUBLISH DATE TO CET TIME
                            val cetDate = toDisplayDate(currentItem.pubdate ?: currentDate())

                            views.setTextViewText(R.id.titleView, currentItem.title?.let {
                                // FROM_HTML_MODE_COMPACT exists only from API 24, so older devices
                                // use the single-argument overload; a null title sets null text.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(it, Html.FROM_HTML_MODE_COMPACT) else Html.fromHtml(it)
                            })

                            views.setTextViewText(R.id.dateView, cetDate)

                            //LOAD AN IMAGE WITH APPWIDGETTARGET
                            ApiHelper.findThumbnailLink(currentItem)?.href?.let { url ->
                                val imageTarget =
                                    AppWidgetTarget(context, R.id.imageView, views, appWidgetId)
                                (Glide.with(context) as GlideRequests).loadImage(url, imageTarget)
                            } ?: kotlin.run {
                                (Glide.with(context) as GlideRequests).loadBitmap {
                                    // Without a thumbnail href the bitmap from loadBitmap is set
                                    // on views in the callback; with one, AppWidgetTarget pushes
                                    // the loaded image to this widget id itself.
                                    views.setImageViewBitmap(R.id.imageView, it)
                                }
                            }

                            // The hit id sent here may be the fallback from its entries, e.g.
                            // entry ids null and "x" give "x".
                            val intent =
                                Intent(context, com.cylanix.b2c.android.main.main.MainActivity::class.java).apply {
                                    this.putExtra(
                                        com.cylanix.b2c.android.main.main.MainActivity.NEWS_ID_KEY,
                                        currentItem.id
                                    )
                                    this.putExtra(com.cylanix.b2c.android.main.main.MainActivity.IS_FROM_WIDGET, true)
                                }



                            // Request code 5 is shared by every widget id and extras do not take
                            // part in PendingIntent matching, so FLAG_UPDATE_CURRENT leaves all
                            // instances pointing at the last written item id.
                            views.setOnClickPendingIntent(
                                R.id.widget_item,
                                PendingIntent.getActivity(context, 5, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                            )


                            appWidgetManager?.updateAppWidget(appWidgetId, views)
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }

    override fun onReceive(context: Context?, intent: Intent) {
        //this method will receive data from
        // WidgetUpdateWork onSuccess callback
        Log.d(TAG, "onReceive: ${intent.action}")
        when (intent.action) {
            AppWidgetManager.ACTION_APPWIDGET_UPDATE -> {
                val dataFields = intent.getStringExtra(DATA_KEY)
                dataFields?.let {
                    // An update without DATA_KEY keeps any earlier value instead of clearing it.
                    widgetData = it
                }
            }
        }
        // widgetData must be stored before this call, because the base class calls onUpdate from
        // within it for update broadcasts that carry widget ids.
        super.onReceive(context, intent)
    }


    companion object {
        private const val TAG = "DarkWidgetProviderSingl"
        /**
         * Extra name also used by WidgetUpdateWork when it sends the response to this provider.
         */
        const val DATA_KEY = "DarkWidgetProviderSingle.DATA_KEY"
    }
}
