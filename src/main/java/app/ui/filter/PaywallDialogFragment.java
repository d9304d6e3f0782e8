/*
 * Shows the paywall layout in a dialog with no title that the user cannot cancel with back or an
 * outside tap. The framework calls onCreate, onCreateDialog, onCreateView and onStart in that
 * order. The first sets the style and the second makes the dialog non-cancelable. The third
 * inflates the view and keeps its binding in the binding field, and the fourth widens the window
 * once the dialog exists.
 */
package app.ui.filter;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ScrollView;

import androidx.fragment.app.DialogFragment;

import com.cylanix.b2c.android.R;

import app.ui.databinding.DialogPaywallBinding;

import kotlin.jvm.internal.Intrinsics;

public final class PaywallDialogFragment extends DialogFragment {
    public DialogPaywallBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The view is inflated without attaching it to the container, because DialogFragment
        // places it in the dialog itself.
        DialogPaywallBinding bind = DialogPaywallBinding.bind(inflater.inflate(R.layout.dialog_paywall,
                container, false));
        Intrinsics.checkNotNullExpressionValue(bind, "inflate(inflater, container, false)");
        this.binding = bind;
        if (bind != null) {
            ScrollView root = bind.rootScrollView;
            Intrinsics.checkNotNullExpressionValue(root, "mBinding.root");
            return root;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");

        throw null;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                // This runs after super.onStart, which shows the dialog, so the window is already
                // there to take full screen width and a height that wraps the content.
                dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogFullScreen);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Intrinsics.checkNotNullExpressionValue(dialog, "super.onCreateDialog(savedInstanceState)");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
