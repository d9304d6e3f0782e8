package app.base.response;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

/**
 * Dialog button handler. It calls the host's back navigation only when closeOnBack is set;
 * otherwise the click does nothing here.
 */
public final class BackPressDialogListener implements DialogInterface.OnClickListener {
    public final boolean closeOnBack;
    public final BaseActivity host;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        boolean z = this.closeOnBack;
        BaseActivity baseActivity = this.host;
        int i2 = BaseActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(baseActivity, "this$0");
        if (z) {
            baseActivity.onBackPressed();
        }
    }

    public BackPressDialogListener(boolean z, BaseActivity baseActivity) {
        this.closeOnBack = z;
        this.host = baseActivity;
    }
}
