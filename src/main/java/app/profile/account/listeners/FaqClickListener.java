/*
 * Click handler for the FAQ row. It opens WebInfoActivity through the fragment's launchIntent and
 * names the HTML file to load in an extra.
 */
package app.profile.account.listeners;

import android.content.Intent;
import android.view.View;

import com.cylanix.b2c.android.main.profile.account.AccountFragment;
import com.cylanix.b2c.android.main.profile.account.webInfo.WebInfoActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FaqClickListener implements View.OnClickListener {
    public final AccountFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AccountFragment instance = this.fragment;
        Intrinsics.checkNotNullParameter(instance, "this$0");
        Intent intent = new Intent(instance.requireActivity(), WebInfoActivity.class);
        // The policy and terms listeners use the same key and differ only in the file name, here
        // faq.html.
        intent.putExtra("WebInfoActivity.FILE_NAME_KEY", "faq.html");
        instance.launchIntent(intent);
    }

    public FaqClickListener(AccountFragment fragment) {
        this.fragment = fragment;
    }
}
