package app.ui.optionaldata;

import android.view.View;

import com.cylanix.b2c.android.main.optionalData.OptionalDataActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * A click opens the gender dialog, the same action GenderInputClickListener performs; the clicked view is
 * not read.
 */
public final class GenderIconClickListener implements View.OnClickListener {
    public final OptionalDataActivity activity;

    public GenderIconClickListener(OptionalDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        OptionalDataActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.showGenderDialog();
    }
}
