/*
 * Opens GuideActivity when clicked, with a custom animation in which the guide slides up from the
 * bottom.
 */
package app.profile.account.listeners;

import android.content.Intent;
import android.view.View;

import com.cylanix.b2c.android.R;
import com.cylanix.b2c.android.main.profile.account.AccountFragment;
import com.cylanix.b2c.android.main.profile.account.guide.GuideActivity;

import kotlin.jvm.internal.Intrinsics;

public final class GuideClickListener implements View.OnClickListener {
    public final AccountFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AccountFragment instance = this.fragment;
        Intrinsics.checkNotNullParameter(instance, "this$0");
        instance.startActivity(new Intent(instance.requireActivity(), GuideActivity.class));
        // overridePendingTransition must come right after startActivity to apply to it. bottom_up
        // animates the incoming screen and nothing animates the outgoing one.
        instance.requireActivity().overridePendingTransition(R.anim.bottom_up, R.anim.nothing);
    }

    public GuideClickListener(AccountFragment fragment) {
        this.fragment = fragment;
    }
}
