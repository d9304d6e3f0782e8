/*
 * Click handler that opens a SelvaRiaFilterDialog over the given SelvaRiaFragment, with the
 * fragment registered as the dialog's listener and the dialog shown through the fragment's child
 * fragment manager.
 */
package app.selvaria;

import android.view.View;

import com.cylanix.b2c.android.dialogs.SelvaRiaFilterDialog;
import com.cylanix.b2c.android.main.base.BaseFragment;
import com.cylanix.b2c.android.main.selvaRia.SelvaRiaFragment;

public final class SelvaRiaFilterOpenListener implements View.OnClickListener {
    public final SelvaRiaFragment fragment;

    public SelvaRiaFilterOpenListener(SelvaRiaFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // A fresh dialog is built on every click; the clicked view is not used.
        SelvaRiaFilterDialog dialog = new SelvaRiaFilterDialog();
        dialog.setListener(fragment);
        dialog.show(fragment.getChildFragmentManager(), dialog.getTag());
        // Unlike SelvaRiaFilterShowListener, this path also records the SELVARIA_FILTRO event.
        BaseFragment.Companion.logEvent(fragment, "SELVARIA_FILTRO", "");
    }
}
