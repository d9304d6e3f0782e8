package app.ui.optionaldata;

import android.view.View;

import com.cylanix.b2c.android.main.optionalData.OptionalDataActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * A click opens the date picker, the same action BirthDateIconClickListener performs; the clicked view
 * is not read.
 */
public final class BirthDateInputClickListener implements View.OnClickListener {
    public final OptionalDataActivity activity;

    public BirthDateInputClickListener(OptionalDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        OptionalDataActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.showDateDialog();
    }
}
