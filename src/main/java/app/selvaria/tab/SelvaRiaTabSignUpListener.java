package app.selvaria.tab;

import android.view.View;

import com.cylanix.b2c.android.main.selvaRia.tab.SelvaRiaTabFragment;

/**
 * Click handler that opens sign-up from the given SelvaRiaTabFragment via BaseFragment.openSignUp; the
 * clicked view is ignored.
 */
public final class SelvaRiaTabSignUpListener implements View.OnClickListener {
    public final SelvaRiaTabFragment fragment;

    public SelvaRiaTabSignUpListener(SelvaRiaTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        fragment.openSignUp();
    }
}
