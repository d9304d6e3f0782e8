/*
 * Shares the article's share URL as plain text through the system chooser, then logs a share
 * analytics event. The intent carries the calling package and the calling activity under both the
 * androidx and the older support extra keys. Nothing happens when there is no hit or the hit has
 * no share URL.
 */
package app.news.detail;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cylanix.b2c.android.main.newsDetail.NewsDetailActivity;
import com.cylanix.b2c.android.models.Hit;

import kotlin.jvm.internal.Intrinsics;

public final class ShareClickListener implements View.OnClickListener {
    public final NewsDetailActivity activity;

    public ShareClickListener(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        NewsDetailActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Hit hit = activity.hit;
        if (hit == null) {
            return;
        }
        String shareUrl = hit.getShare_url();
        if (shareUrl == null) {
            return;
        }
        Intent intent = new Intent().setAction("android.intent.action.SEND");
        intent.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", activity.getPackageName());
        intent.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", activity.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        // Unwrap the context chain until the hosting Activity is found
        Context next = activity;
        while (true) {
            // A context that is not a ContextWrapper ends the search with null, and the
            // calling-activity extras are then left out.
            if (!(next instanceof ContextWrapper)) {
                next = null;
                break;
            } else if (next instanceof Activity) {
                break;
            } else {
                next = ((ContextWrapper) next).getBaseContext();
            }
        }
        Activity callingActivity = (Activity) next;
        if (callingActivity != null) {
            ComponentName componentName = callingActivity.getComponentName();
            intent.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", componentName);
            intent.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", componentName);
        }
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.TEXT", (CharSequence) shareUrl);
        intent.setAction("android.intent.action.SEND");
        // The stream extra and clip data are cleared so only the text is shared.
        intent.removeExtra("android.intent.extra.STREAM");
        intent.setClipData(null);
        // ANDing with -2 clears bit 0x1, FLAG_GRANT_READ_URI_PERMISSION, because no URI is
        // attached.
        intent.setFlags(intent.getFlags() & -2);
        activity.startActivity(Intent.createChooser(intent, null));
        Bundle params = new Bundle();
        Hit currentHit = activity.hit;
        // The hit is read again after the chooser starts; a null hit counts as false and logs
        // LANCIO_SHARE.
        boolean bravoVo = false;
        if (currentHit != null && currentHit.isBravoVo()) {
            bravoVo = true;
        }
        if (bravoVo) {
            // The event name is repeated as both item_id and content_type.
            params.putString("item_id", "ARTICOLO_SHARE");
            params.putString("content_type", "ARTICOLO_SHARE");
            activity.getFirebaseAnalytics().logEvent("ARTICOLO_SHARE", params);
            return;
        }
        params.putString("item_id", "LANCIO_SHARE");
        params.putString("content_type", "LANCIO_SHARE");
        activity.getFirebaseAnalytics().logEvent("LANCIO_SHARE", params);
    }
}
