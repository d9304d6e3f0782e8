/*
 * Opens SubscriptionActivity for a result when clicked, with no transition animation.
 */
package app.profile.account.listeners;

import android.content.Intent;
import android.view.View;

import com.cylanix.b2c.android.main.profile.account.AccountFragment;
import com.cylanix.b2c.android.main.profile.account.subscription.SubscriptionActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionClickListener implements View.OnClickListener {
    public final AccountFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AccountFragment instance = this.fragment;
        Intrinsics.checkNotNullParameter(instance, "this$0");
        // Request code 101 identifies this launch, so the fragment's result handling must test for
        // that same value to react when the screen closes.
        instance.startActivityForResult(new Intent(instance.requireActivity(), SubscriptionActivity.class), 101);
        // Passing 0 for both the enter and exit animations disables the transition.
        instance.requireActivity().overridePendingTransition(0, 0);
    }

    public SubscriptionClickListener(AccountFragment fragment) {
        this.fragment = fragment;
    }
}
