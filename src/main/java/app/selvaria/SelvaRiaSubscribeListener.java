package app.selvaria;

import android.view.View;

import com.cylanix.b2c.android.main.selvaRia.SelvaRiaFragment;

/**
 * Click handler that opens the subscription screen from the given SelvaRiaFragment; the clicked
 * view is ignored.
 */
public final class SelvaRiaSubscribeListener implements View.OnClickListener {
    public final SelvaRiaFragment fragment;

    public SelvaRiaSubscribeListener(SelvaRiaFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        fragment.openSubscription();
    }
}
