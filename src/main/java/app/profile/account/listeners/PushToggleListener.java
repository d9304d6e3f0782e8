package app.profile.account.listeners;

import android.widget.CompoundButton;

import com.cylanix.b2c.android.main.profile.account.AccountFragment;
import com.cylanix.b2c.android.main.profile.account.PushDisableResultCallback;
import com.cylanix.b2c.android.main.profile.account.PushTokenCallback;

import kotlin.jvm.internal.Intrinsics;

public final class PushToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final AccountFragment fragment;

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        AccountFragment instance = this.fragment;
        Intrinsics.checkNotNullParameter(instance, "this$0");
        // Enabling goes through the fragment's presenter, which must be an AccountPresenter or the
        // cast fails. Disabling goes through the auth view model. Both callbacks get the new
        // state.
        if (isChecked) {
            ((AccountPresenter) instance.getPresenter()).fetchPushToken(new PushTokenCallback(instance, isChecked));
        } else {
            instance.getAuthViewModel().disablePush(new PushDisableResultCallback(instance, isChecked));
        }
    }

    public PushToggleListener(AccountFragment fragment) {
        this.fragment = fragment;
    }
}
