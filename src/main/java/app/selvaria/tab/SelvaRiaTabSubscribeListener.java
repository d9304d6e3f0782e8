package app.selvaria.tab;

import android.view.View;

import com.cylanix.b2c.android.main.selvaRia.tab.SelvaRiaTabFragment;

/**
 * The paywall's subscribe button: opens the subscription screen, unlike SelvaRiaTabLoginListener,
 * which opens login; the clicked view is ignored.
 */
public final class SelvaRiaTabSubscribeListener implements View.OnClickListener {
    public final SelvaRiaTabFragment fragment;

    public SelvaRiaTabSubscribeListener(SelvaRiaTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        fragment.openSubscription();
    }
}
