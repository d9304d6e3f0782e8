/*
 * Dialog click listener that ignores which button was pressed: it calls onBackPressed on the host
 * activity when closeOnBack is set and does nothing otherwise.
 */
package app.base.response;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class BackPressDialogListener implements DialogInterface.OnClickListener {
    public final boolean closeOnBack;
    public final BaseActivity host;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        boolean closeOnBack = this.closeOnBack;
        BaseActivity baseActivity = this.host;
        // The host is checked for null on every click, so a null host fails only when the dialog
        // is clicked, not when the listener is built.
        Intrinsics.checkNotNullParameter(baseActivity, "this$0");
        if (closeOnBack) {
            baseActivity.onBackPressed();
        }
    }

    public BackPressDialogListener(boolean closeOnBack, BaseActivity baseActivity) {
        this.closeOnBack = closeOnBack;
        this.host = baseActivity;
    }
}
