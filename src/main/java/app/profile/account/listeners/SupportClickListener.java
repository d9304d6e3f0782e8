/*
 * Opens an email composer for support requests. It builds an ACTION_SENDTO intent with a mailto:
 * URI, one recipient and an empty subject, and shows it through a chooser started with
 * startActivity directly.
 */
package app.profile.account.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.cylanix.b2c.android.main.profile.account.AccountFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SupportClickListener implements View.OnClickListener {
    public final AccountFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AccountFragment instance = this.fragment;
        Intrinsics.checkNotNullParameter(instance, "this$0");
        // The array holds exactly one recipient, and the loop fills its single slot.
        String[] recipients = new String[1];
        for (int i = 0; i < 1; i++) {
            recipients[i] = "support@mail.example";
        }
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        // A bare mailto: data URI with ACTION_SENDTO limits the matching apps to email handlers,
        // while the recipients travel in EXTRA_EMAIL.
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, recipients);
        intent.putExtra(Intent.EXTRA_SUBJECT, "");
        instance.startActivity(Intent.createChooser(intent, "Richiesta Assistenza"));
    }

    public SupportClickListener(AccountFragment fragment) {
        this.fragment = fragment;
    }
}
