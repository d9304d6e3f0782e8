package app.ui.filter;

import android.view.View;

import com.cylanix.b2c.android.dialogs.SelvaRiaFilterDialog;

public final class DialogCloseClickListener implements View.OnClickListener {
    public final SelvaRiaFilterDialog dialog;

    public DialogCloseClickListener(SelvaRiaFilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Only dismisses the dialog. Which view was clicked is ignored.
        this.dialog.dismiss();
    }
}
