package app.selvaria.tab;

import android.view.View;

import com.cylanix.b2c.android.main.base.BaseFragment;
import com.cylanix.b2c.android.main.selvaRia.tab.SelvaRiaTabFragment;

/**
 * The paywall's login button: opens login, unlike SelvaRiaTabNavigateBackListener, which opens the
 * subscription screen from the same fragment type.
 */
public final class SelvaRiaTabBackListener implements View.OnClickListener {
    public final SelvaRiaTabFragment fragment;

    public SelvaRiaTabBackListener(SelvaRiaTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        BaseFragment baseFragment = fragment;
        baseFragment.navigateToLogin();
    }
}
