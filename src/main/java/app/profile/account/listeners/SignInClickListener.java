package app.profile.account.listeners;

import android.view.View;

import com.cylanix.b2c.android.main.profile.account.AccountFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Opens the login screen (the logged-out sign-in row); no other state changes here.
 */
public final class SignInClickListener implements View.OnClickListener {
    public final AccountFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AccountFragment instance = this.fragment;
        Intrinsics.checkNotNullParameter(instance, "this$0");
        instance.navigateToLogin();
    }

    public SignInClickListener(AccountFragment fragment) {
        this.fragment = fragment;
    }
}
