package app.selvaria.tab;

import android.view.View;

import com.cylanix.b2c.android.main.base.BaseFragment;
import com.cylanix.b2c.android.main.selvaRia.tab.SelvaRiaTabFragment;

/**
 * Uses navigateBack, unlike SelvaRiaTabBackListener, which calls goBack; the clicked view is ignored.
 */
public final class SelvaRiaTabNavigateBackListener implements View.OnClickListener {
    public final SelvaRiaTabFragment fragment;

    public SelvaRiaTabNavigateBackListener(SelvaRiaTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        BaseFragment baseFragment = fragment;
        baseFragment.navigateBack();
    }
}
