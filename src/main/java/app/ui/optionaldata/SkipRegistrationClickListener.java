/*
 * Leaves the optional data screen on click through the activity's back-press handling, then logs
 * an analytics event with an empty second argument.
 */
package app.ui.optionaldata;

import android.view.View;

import com.cylanix.b2c.android.main.optionalData.OptionalDataActivity;

import kotlin.jvm.internal.Intrinsics;


public final class SkipRegistrationClickListener implements View.OnClickListener {
    public final OptionalDataActivity activity;

    public SkipRegistrationClickListener(OptionalDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        OptionalDataActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Going back happens before the analytics call, so the event is logged after onBackPressed
        // returns.
        activity.onBackPressed();
        activity.logAnalyticsEvent("REGFAC_SALTA", "");
    }
}
