/*
 * Holds the Android context, the notification channel id and name taken from string resources at
 * construction, and a static counter for notification ids.
 */
package app.util;

import android.content.Context;

import com.cylanix.b2c.android.R;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class NotificationChannelConfig {
    @NotNull
    public final Context context;
    @NotNull
    public String channelId;
    @NotNull
    public String channelName;
    // Shared by every service instance, so each message gets its own request code and id.
    public static int notificationId;

    /**
     * Both channel fields first get literal defaults and are then overwritten by the
     * default_notification_channel_id and default_notification_channel_name resources, so after
     * construction they hold the resource values.
     */
    public NotificationChannelConfig(@NotNull Context mContext) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        this.channelId = "push_notifications";
        this.channelName = "General";
        this.context = mContext;
        String str = mContext.getString(R.string.default_notification_channel_id);
        Intrinsics.checkNotNullExpressionValue(str, "mContext.getString(R.str\u2026_notification_channel_id)");
        this.channelId = str;
        String str2 = mContext.getString(R.string.default_notification_channel_name);
        Intrinsics.checkNotNullExpressionValue(str2, "mContext.getString(R.str\u2026otification_channel_name)");
        this.channelName = str2;
    }
}
