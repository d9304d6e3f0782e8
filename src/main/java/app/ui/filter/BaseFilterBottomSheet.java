/*
 * Base for the filter bottom sheets: subclasses supply and wire up the content view, while this
 * class applies the bottom-sheet theme, creates the dialog with a show listener and offers a
 * shared error alert. The fragment calls onCreate, onCreateDialog, onCreateView and then
 * onViewCreated, so createContentView runs before initViews.
 */
package app.ui.filter;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.util.ErrorMessages;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.cylanix.b2c.android.R;

public abstract class BaseFilterBottomSheet extends BottomSheetDialogFragment {

    public abstract View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup);

    public abstract void initViews();

    public final void showErrorDialog(String error) {
        // The message goes through ErrorMessages first. The alert cannot be cancelled by back
        // press or an outside tap, and the close button has no listener, so it just closes the
        // alert.
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext(), 0);
        builder.setTitle(R.string.label_attention);
        ErrorMessages errorMessages = ErrorMessages.INSTANCE;
        String errorMessage = errorMessages.getErrorMessage(error);
        builder.setMessage(errorMessage);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.button_close, null);
        builder.show();
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = new BottomSheetDialog(requireContext(), getTheme());
        dialog.setOnShowListener(new BottomSheetShowListener(dialog));
        return dialog;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // setStyle must run here, before the dialog is created, because onCreateDialog reads the
        // theme it sets through getTheme().
        setStyle(STYLE_NORMAL, R.style.Theme_BottomSheet);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return createContentView(layoutInflater, viewGroup);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        initViews();
    }
}
