/*
 * Saves the optional profile fields on click by queuing a SaveUserDataTask on the activity's
 * presenter, then logs an analytics event with an empty second argument.
 */
package app.ui.optionaldata;

import android.view.View;

import com.cylanix.b2c.android.main.optionalData.OptionalDataActivity;

import kotlin.jvm.internal.Intrinsics;


public final class ConfirmRegistrationClickListener implements View.OnClickListener {
    public final OptionalDataActivity activity;

    public ConfirmRegistrationClickListener(OptionalDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        OptionalDataActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The cast requires the activity's presenter to be an OptionalDataPresenter; any other
        // type throws ClassCastException.
        OptionalDataPresenter optionalDataPresenter = (OptionalDataPresenter) activity.presenter;
        optionalDataPresenter.runAction(new SaveUserDataTask(optionalDataPresenter));
        activity.logAnalyticsEvent("REGFAC_ATTIVA", "");
    }
}
