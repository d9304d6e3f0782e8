package app.selvaria.tab;

import android.view.View;

import com.cylanix.b2c.android.main.selvaRia.tab.SelvaRiaTabFragment;

/**
 * The paywall's login button: opens login, unlike SelvaRiaTabSubscribeListener, which opens the
 * subscription screen from the same fragment type.
 */
public final class SelvaRiaTabLoginListener implements View.OnClickListener {
    public final SelvaRiaTabFragment fragment;

    public SelvaRiaTabLoginListener(SelvaRiaTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        fragment.navigateToLogin();
    }
}
