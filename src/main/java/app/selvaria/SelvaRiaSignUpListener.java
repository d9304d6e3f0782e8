package app.selvaria;

import android.view.View;

import com.cylanix.b2c.android.main.selvaRia.SelvaRiaFragment;

/**
 * Click handler that opens sign-up from the given SelvaRiaFragment via BaseFragment.openSignUp; the
 * clicked view is ignored.
 */
public final class SelvaRiaSignUpListener implements View.OnClickListener {
    public final SelvaRiaFragment fragment;

    public SelvaRiaSignUpListener(SelvaRiaFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        fragment.openSignUp();
    }
}
