/*
 * Forwards each click on the view it is attached to into GuideActivity.onBackPressed, after a null
 * check on the held activity, so the click does what the back key does there.
 */
package app.guide;

import android.view.View;

import com.cylanix.b2c.android.main.profile.account.guide.GuideActivity;

import kotlin.jvm.internal.Intrinsics;

public final class GuideBackClickListener implements View.OnClickListener {

    public final GuideActivity activity;

    @Override
    public final void onClick(View view) {
        GuideActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.onBackPressed();
    }

    public GuideBackClickListener(GuideActivity activity) {
        this.activity = activity;
    }
}
