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
        SelvaRiaFragment fragment = this.fragment;
        // A new dialog is built on every click.
        SelvaRiaFilterDialog dialog = new SelvaRiaFilterDialog();
        // The fragment becomes the dialog's listener.
        dialog.listener = fragment;
        dialog.y1(fragment.W(), dialog.D);
        // Unlike SelvaRiaFilterShowListener, this path also records the SELVARIA_FILTRO event.
        BaseFragment.trackEvent$default(fragment, "SELVARIA_FILTRO", null, 2, null);
    }
}
