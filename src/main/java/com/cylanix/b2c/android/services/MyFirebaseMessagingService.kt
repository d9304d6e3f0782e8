/*
 * Handles Firebase Cloud Messaging events for the app. A new token is posted as JSON to the
 * server's push endpoint through the app's shared Volley request queue. An incoming message is
 * shown as a high-priority notification that opens MainActivity, but only if it carries both a
 * notification payload and a news_id. onCreate must build the channel helper before any message
 * arrives, because display is skipped while the helper is null. A shared static counter supplies
 * both the pending-intent request code and the notification id.
 */
package com.cylanix.b2c.android.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.push.TokenUpdateErrorListener
import app.push.TokenUpdateSuccessListener
import app.util.NotificationChannelConfig
import com.cylanix.b2c.android.App
import com.cylanix.b2c.android.R
import com.cylanix.b2c.android.enums.EnvEnum
import com.cylanix.b2c.android.main.main.MainActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.json.JSONObject

class MyFirebaseMessagingService: FirebaseMessagingService() {

    /**
     * Set in onCreate, this supplies the context, channel id and channel name used to build every
     * notification.
     */
    private var notificationHelper: NotificationChannelConfig? = null

    override fun onNewToken(token: String) {
        Log.d("MyFirebaseMessagingServ", "onNewToken: $token")
        val baseUrlStr = App.getContext().getString(if (EnvEnum.PROD == EnvEnum.STAGING) {
            R.string.base_url_staging
        } else {
            R.string.base_url_production
        })
        // The endpoint path is appended directly to the base URL, so any separating slash must
        // come from one of the two strings.
        val pushUrl = baseUrlStr + getString(R.string.push_enable)

        val jsonParams = JSONObject()
        jsonParams.put("token", token)
        // The bundle id is sent as a fixed string rather than read from the running package.
        jsonParams.put("bundle_id", "com.cylanix.b2c.android")

        val request = PushTokenRequest(pushUrl, jsonParams, TokenUpdateSuccessListener, TokenUpdateErrorListener)
        // The request runs asynchronously, and its success or failure goes to the shared
        // token-update listener objects.
        App.getInstance().addToRequestQueue(request)
    }

    override fun onCreate() {
        notificationHelper = NotificationChannelConfig(this)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d("MyFirebaseMessagingServ", "onMessageReceived: ${remoteMessage.data}")

        remoteMessage.notification?.let { notification ->
            val notificationTitle = notification.title ?: ""
            val notificationBody = notification.body ?: ""
            // A message without a notification payload or without a news_id produces no
            // notification here.
            if (remoteMessage.data.containsKey("news_id")) {
                val newsId = remoteMessage.data["news_id"]
                val intent = Intent(this, MainActivity::class.java)
                // The extra key is the literal text "MainActivity.NEWS_ID_KEY", so the activity
                // must read exactly this string.
                intent.putExtra("MainActivity.NEWS_ID_KEY", newsId)
                notificationHelper?.let { helper ->
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // The counter is post-incremented, so if it is 5, the request code is 5 and
                    // the counter becomes 6. Distinct request codes keep FLAG_UPDATE_CURRENT from
                    // overwriting the news id held by earlier notifications' pending intents.
                    val pendingIntent: PendingIntent? = PendingIntent.getActivity(helper.context,
                        NotificationChannelConfig.notificationId++,
                        intent,
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                    val notificationManager = helper.context.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                    val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                    val notificationBuilder = NotificationCompat.Builder(helper.context, helper.channelId)
                    notificationBuilder.setAutoCancel(true)
                    notificationBuilder.setSmallIcon(R.mipmap.ic_launcher)
                    notificationBuilder.setContentTitle(notificationTitle)
                    notificationBuilder.setContentText(notificationBody)
                    notificationBuilder.setLargeIcon(null)
                    notificationBuilder.setSound(defaultSoundUri)
                    notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH)
                    pendingIntent?.let { notificationBuilder.setContentIntent(it) }

                    // Since android Oreo notification channel is needed.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val audioAttributes = AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                            .build()

                        // Creating a channel whose id already exists is allowed, but Android keeps
                        // the user's earlier importance and sound settings for it.
                        val channel = NotificationChannel(helper.channelId, helper.channelName, NotificationManager.IMPORTANCE_HIGH)
                        channel.enableVibration(true)
                        channel.enableLights(true)
                        channel.setSound(defaultSoundUri, audioAttributes)
                        channel.lightColor = ContextCompat.getColor(helper.context, R.color.yellow)
                        channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                        notificationManager.createNotificationChannel(channel)
                    }
                    // This is a second increment: continuing the example, the notification id is 6
                    // and the counter ends at 7. Each message therefore gets a new id, so earlier
                    // notifications are not replaced.
                    notificationManager.notify(NotificationChannelConfig.notificationId++, notificationBuilder.build())
                }
            }
        }
    }
}
