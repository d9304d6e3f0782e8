package app.ui.filter;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.util.ErrorMessages;

import com.cylanix.b2c.android.R;

/**
 * Subclasses build the content view and bind it. This base sets the dialog, style and error popup.
 */
public abstract class BaseFilterBottomSheet extends f.e.a.e.i.e_2 {

    public abstract View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup);

    public abstract void initViews();

    public final void showErrorDialog(String error) {
        // The message is looked up through ErrorMessages for the given error. The close button has
        // no click handler.
        f.e.a.e.o.b builder = new f.e.a.e.o.b(c1(), 0);
        builder.d(R.string.label_attention);
        ErrorMessages errorMessages = ErrorMessages.INSTANCE;
        String errorMessage = errorMessages.getErrorMessage(error);
        builder.a_4.f = errorMessage;
        builder.a_4.i = false;
        builder.c(R.string.button_close, null);
        builder.b();
    }

    @Override
    public Dialog u1(Bundle bundle) {
        Dialog dialog = new f.e.a.e.i.d_2(X(), this.f0);
        // The show listener gets the dialog itself, so it can act on that dialog once shown.
        dialog.setOnShowListener(new BottomSheetShowListener(dialog));
        return dialog;
    }

    @Override
    public void A0(Bundle bundle) {
        super.A0(bundle);
        w1(0, R.style.Theme_BottomSheet);
    }

    @Override
    public View D0(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return createContentView(layoutInflater, viewGroup);
    }

    @Override
    public void U0(View view, Bundle bundle) {
        // View creation and setup are split: createContentView builds the view and initViews binds
        // it.
        initViews();
    }
}
