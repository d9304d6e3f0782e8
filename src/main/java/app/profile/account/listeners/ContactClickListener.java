/*
 * Click handler for an account-screen row. On each click it builds an explicit intent for
 * ContactActivity from the fragment's host activity and passes it to the fragment's launchIntent,
 * so the fragment does the actual launch.
 */
package app.profile.account.listeners;

import android.content.Intent;
import android.view.View;

import com.cylanix.b2c.android.main.profile.account.AccountFragment;
import com.cylanix.b2c.android.main.profile.account.contact.ContactActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ContactClickListener implements View.OnClickListener {
    public final AccountFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AccountFragment instance = this.fragment;
        Intrinsics.checkNotNullParameter(instance, "this$0");
        // requireActivity throws IllegalStateException when the fragment is not attached, so a
        // click that arrives after detach fails here.
        instance.launchIntent(new Intent(instance.requireActivity(), ContactActivity.class));
    }

    public ContactClickListener(AccountFragment fragment) {
        this.fragment = fragment;
    }
}
