/*
 * Shows up to three news items in the dark home-screen widget. onEnabled schedules periodic work
 * and sends an authenticated GET for a news collection. On success it broadcasts
 * ACTION_APPWIDGET_UPDATE to this provider with the response body in an extra and the ids of all
 * its widgets. onReceive stores that body in responseData before super.onReceive dispatches to
 * onUpdate, which parses it and fills the rows, tap targets and images. The body travels through
 * that broadcast's extra and is read back only on the instance handling the broadcast.
 */
package com.cylanix.b2c.android.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.Html
import android.text.Spanned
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
import com.cylanix.b2c.android.main.main.MainActivity
import com.cylanix.b2c.android.models.News
import com.android.volley.Request
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.AppWidgetTarget
import com.google.gson.Gson
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Implementation of App Widget functionality.
 */
class DarkWidgetProvider : AppWidgetProvider() {

    companion object {
        /**
         * Key of the response body extra; the code sends and reads it through an identical string
         * literal, not this constant, so changing it alone has no effect.
         */
        const val DATA_KEY = "DarkWidgetProvider.DATA_KEY"
    }

    /**
     * Set in onReceive and read in onUpdate during the same broadcast; while it is null, onUpdate
     * fills no news rows.
     */
    var responseData: String? = null

    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        // Uses the same name that onEnabled passes to WidgetUpdateScheduler, so work scheduled
        // there is cancelled once the last widget is removed.
        WorkManager.getInstance().cancelUniqueWork("DarkWidgetProvider")
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        Log.d("DarkWidgetProvider", "onEnabled: ")
        WidgetUpdateScheduler.enqueueWidgetUpdate("DarkWidgetProvider")
        val newsUrl = context.getString(R.string.bulletin)
        // The request URL is the base URL, then this bulletin path with its fixed collection
        // query.
        val widgetUrl = "$newsUrl?collection=agiselection"
        val responseListener = SuccessCallbackListener {
            Log.d("DarkWidgetProvider", "onEnabled: $it")
            val appWidgetManager = AppWidgetManager.getInstance(context)
            // Ids of every widget of this provider, so the broadcast refreshes all of them at
            // once.
            val ids: IntArray = appWidgetManager.getAppWidgetIds(
                ComponentName(
                    context,
                    DarkWidgetProvider::class.java
                )
            )
            val intent = Intent(context, DarkWidgetProvider::class.java)
            // The whole response goes through the extra as a string; onReceive reads it back under
            // the same key.
            intent.putExtra("DarkWidgetProvider.DATA_KEY", it.toString())
            intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
            context.sendBroadcast(intent)
        }
        // On failure, only a log line is written and no broadcast is sent, so the widgets keep
        // their current contents.
        val errorListener = VolleyErrorHandler {
            Log.e("DarkWidgetProvider", "onEnabled Error:")
        }

        // The staging resource is used only if these two enum constants are equal; otherwise the
        // production base URL is used.
        val baseUrl = if (EnvEnum.PROD == EnvEnum.STAGING)
            App.getContext().getString(R.string.base_url_staging)
        else
            App.getContext().getString(R.string.base_url_production)

        val url = baseUrl + widgetUrl
        val jsonObjectRequest =
            AuthHeadersRequest(Request.Method.GET, url, responseListener, errorListener)
        App.getInstance().addToRequestQueue(jsonObjectRequest)

    }

    override fun onUpdate(
        context: Context, appWidgetManager: AppWidgetManager?,
        appWidgetIds: IntArray?
    ) {
        // A null id array updates nothing; each id gets its own freshly built RemoteViews.
        appWidgetIds?.forEach { appWidgetId ->

            val timeStampFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
            // The time is formatted in the CET zone, whatever the device's zone; only the locale
            // comes from the device.
            timeStampFormat.timeZone = TimeZone.getTimeZone("CET")
            val currentDateTime = timeStampFormat.format(Date()).toString()

            val views = RemoteViews(context.packageName, R.layout.app_widget_dark)
            views.setTextViewText(R.id.updatedAt, currentDateTime)

            // Set pending intent for more button
            val moreIntent = Intent(context, MainActivity::class.java).apply {
                putExtra("MainActivity.TAB_KEY", ItemKey.AGI_SELECT.name)
            }
            // Request code 101 keeps this PendingIntent apart from the row ones (0–2), because
            // intents that differ only in extras count as equal and FLAG_UPDATE_CURRENT would
            // overwrite one with the other.
            val morePendingIntent: PendingIntent =
                PendingIntent.getActivity(
                    context,
                    101,
                    moreIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )

            views.setOnClickPendingIntent(R.id.btn_more, morePendingIntent)

            // Instruct the widget manager to update the widget
            responseData?.let {
                // With no response, updateAppWidget is never reached, so the timestamp and button
                // set above are not sent for this id.
                Log.d("DarkWidgetProvider", "onUpdate Response: $it")
                try {
                    val jsonObject = JSONObject(it)
                    val gson = Gson()
                    // Android's JSONObject.getString turns a nested object into its JSON text, so
                    // the "data" field may be an object or a string; a missing field throws and is
                    // caught below.
                    val news = gson.fromJson(jsonObject.getString("data"), News::class.java)

                    news?.let {

                        if (news.hits.isNotEmpty()) {
                            for (index in news.hits.withIndex()) {
                                // When an item lacks its own id, the first non-null id among its
                                // entries is used; if there is none, the id stays null and the tap
                                // intent carries null.
                                index.value.id = index.value.id
                                    ?: index.value.entries?.mapNotNull { entry -> entry.id }?.firstOrNull()

                                // Items without a pubdate show the current date instead.
                                val date = index.value.pubdate ?: currentDate()
                                val dateText = toDisplayDate(date)
                                // Only the first three hits fill rows; each row has its own title,
                                // date, image and tap-target ids.
                                when {
                                    index.index == 0 -> {
                                        val strTitle = index.value.title
                                        // On API 24+ the title's HTML is parsed in compact mode,
                                        // and on older versions in the legacy mode; a null title
                                        // sets null text.
                                        val title: Spanned? = strTitle?.let { str ->
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                                Html.fromHtml(
                                                    str,
                                                    Html.FROM_HTML_MODE_COMPACT or Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE
                                                )
                                            } else {
                                                Html.fromHtml(str)
                                            }
                                        }
                                        views.setTextViewText(R.id.titleView_one, title)
                                        views.setTextViewText(R.id.dateView_one, dateText)

                                        // With a thumbnail link, Glide loads straight into the
                                        // widget's ImageView through AppWidgetTarget; without one,
                                        // loadBitmap supplies a bitmap instead.
                                        ApiHelper.findThumbnailLink(index.value)?.href?.let { href ->
                                            val target = AppWidgetTarget(context, R.id.imageView_one, views, appWidgetId)
                                            (Glide.with(context) as GlideRequests)
                                                .loadImage(href, target)
                                        } ?: (Glide.with(context) as GlideRequests).loadBitmap {
                                            // This only changes the RemoteViews; the image reaches
                                            // the widget on the next updateAppWidget that runs
                                            // after this callback.
                                            views.setImageViewBitmap(R.id.imageView_one, it)
                                        }

                                        val itemIntentOne = Intent(context, MainActivity::class.java).apply {
                                            putExtra("MainActivity.NEWS_ID_KEY", index.value.id)
                                            putExtra("MainActivity.IS_FROM_WIDGET", true)
                                        }

                                        // Request codes 0, 1 and 2 keep the three row
                                        // PendingIntents apart; they differ only in extras, which
                                        // alone would not separate them.
                                        val itemPendingIntent: PendingIntent =
                                            PendingIntent.getActivity(
                                                context,
                                                0,
                                                itemIntentOne,
                                                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                                            )
                                        views.setOnClickPendingIntent(
                                            R.id.widget_item_one,
                                            itemPendingIntent
                                        )
                                    }
                                    // Same as the first row but for the second set of views, with
                                    // request code 1.
                                    index.index == 1 -> {
                                        val strTitle = index.value.title
                                        val title: Spanned? = strTitle?.let { str ->
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                                Html.fromHtml(
                                                    str,
                                                    Html.FROM_HTML_MODE_COMPACT or Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE
                                                )
                                            } else {
                                                Html.fromHtml(str)
                                            }
                                        }
                                        views.setTextViewText(R.id.titleView_two, title)
                                        views.setTextViewText(R.id.dateView_two, dateText)
                                        ApiHelper.findThumbnailLink(index.value)?.href?.let { href ->
                                            val target =
                                                AppWidgetTarget(context, R.id.imageView_two, views, appWidgetId)
                                            (Glide.with(context) as GlideRequests)
                                                .loadImage(href, target)
                                        } ?: (Glide.with(context) as GlideRequests).loadBitmap {
                                            views.setImageViewBitmap(R.id.imageView_two, it)
                                        }

                                        val itemIntentTwo = Intent(context, MainActivity::class.java).apply {
                                            putExtra("MainActivity.NEWS_ID_KEY", index.value.id)
                                            putExtra("MainActivity.IS_FROM_WIDGET", true)
                                        }

                                        val itemPendingIntent: PendingIntent =
                                            PendingIntent.getActivity(
                                                context,
                                                1,
                                                itemIntentTwo,
                                                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                                            )
                                        views.setOnClickPendingIntent(
                                            R.id.widget_item_two,
                                            itemPendingIntent
                                        )
                                    }
                                    // Same as the first row but for the third set of views, with
                                    // request code 2.
                                    index.index == 2 -> {
                                        val strTitle = index.value.title
                                        val title: Spanned? = strTitle?.let { str ->
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                                Html.fromHtml(
                                                    str,
                                                    Html.FROM_HTML_MODE_COMPACT or Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE
                                                )
                                            } else {
                                                Html.fromHtml(str)
                                            }
                                        }
                                        views.setTextViewText(R.id.titleView_three, title)
                                        views.setTextViewText(R.id.dateView_three, dateText)
                                        ApiHelper.findThumbnailLink(index.value)?.href?.let { href ->
                                            val target =
                                                AppWidgetTarget(context, R.id.imageView_three, views, appWidgetId)
                                            (Glide.with(context) as GlideRequests)
                                                .loadImage(href, target)
                                        } ?: (Glide.with(context) as GlideRequests).loadBitmap {
                                            views.setImageViewBitmap(R.id.imageView_three, it)
                                        }

                                        val itemIntentThree = Intent(context, MainActivity::class.java).apply {
                                            putExtra("MainActivity.NEWS_ID_KEY", index.value.id)
                                            putExtra("MainActivity.IS_FROM_WIDGET", true)
                                        }

                                        val itemPendingIntent: PendingIntent =
                                            PendingIntent.getActivity(
                                                context,
                                                2,
                                                itemIntentThree,
                                                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                                            )
                                        views.setOnClickPendingIntent(
                                            R.id.widget_item_three,
                                            itemPendingIntent
                                        )
                                    }
                                }
                                // Called once per hit, so the rows fill in order; any hit after
                                // the third sends the same views again without changes.
                                appWidgetManager?.updateAppWidget(appWidgetId, views)
                            }
                        }
                    }

                } catch (e: Exception) {
                    // Any parse or update error is logged and ends the work for this id; the next
                    // id starts from a fresh RemoteViews.
                    e.printStackTrace()
                }
            }

        }
        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }

    /**
     * Stores the response body carried by the update broadcast so that onUpdate can read it; other
     * broadcasts only pass through to super.
     */
    override fun onReceive(context: Context?, intent: Intent) {
        Log.d("DarkWidgetProvider", "onReceive: " + intent.action)
        if (intent.action == AppWidgetManager.ACTION_APPWIDGET_UPDATE) {
            val data = intent.getStringExtra("DarkWidgetProvider.DATA_KEY")
            // An update broadcast without the extra, such as a scheduled update, leaves
            // responseData unchanged.
            if (data != null) {
                responseData = data
            }
        }
        // Must come after the assignment above, because super.onReceive is what calls onUpdate for
        // update broadcasts.
        super.onReceive(context, intent)
    }

}
