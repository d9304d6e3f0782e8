/*
 * Click handler that builds a new SelvaRiaFilterDialog per click, registers the SelvaRiaFragment
 * as its listener and shows it through the fragment's child fragment manager; the clicked view is
 * not used.
 */
package app.selvaria;

import android.view.View;

import com.cylanix.b2c.android.dialogs.SelvaRiaFilterDialog;
import com.cylanix.b2c.android.main.selvaRia.SelvaRiaFragment;

/**
 * Same dialog setup as SelvaRiaFilterOpenListener, but no tracking event is recorded.
 */
public final class SelvaRiaFilterShowListener implements View.OnClickListener {
    public final SelvaRiaFragment fragment;

    public SelvaRiaFilterShowListener(SelvaRiaFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        SelvaRiaFilterDialog dialog = new SelvaRiaFilterDialog();
        dialog.setListener(fragment);
        dialog.show(fragment.getChildFragmentManager(), dialog.getTag());
    }
}
