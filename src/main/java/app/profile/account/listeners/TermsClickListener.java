/*
 * Click handler for the terms row. It opens WebInfoActivity through the fragment's launchIntent
 * and names the HTML file to load in an extra.
 */
package app.profile.account.listeners;

import android.content.Intent;
import android.view.View;

import com.cylanix.b2c.android.main.profile.account.AccountFragment;
import com.cylanix.b2c.android.main.profile.account.webInfo.WebInfoActivity;

import kotlin.jvm.internal.Intrinsics;

public final class TermsClickListener implements View.OnClickListener {
    public final AccountFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AccountFragment instance = this.fragment;
        Intrinsics.checkNotNullParameter(instance, "this$0");
        Intent intent = new Intent(instance.requireActivity(), WebInfoActivity.class);
        // The FAQ and policy listeners use the same key and differ only in the file name, here
        // terms-condition.html.
        intent.putExtra("WebInfoActivity.FILE_NAME_KEY", "terms-condition.html");
        instance.launchIntent(intent);
    }

    public TermsClickListener(AccountFragment fragment) {
        this.fragment = fragment;
    }
}
