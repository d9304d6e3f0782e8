/*
 * Runnable that tells the manager's updatesListener that billing setup finished, then writes a
 * debug log line.
 */
package app.billing;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

public final class SetupSuccessTask implements Runnable {
    public final BillingManager manager;

    @Override
    public final void run() {
        /**
         * Notify the listener that the setup finished.
         */
        BillingManager billingManager = this.manager;
        Intrinsics.checkNotNullParameter(billingManager, "this$0");
        // The listener is called before the log line, so an exception thrown by it skips the log.
        billingManager.updatesListener.onBillingClientSetupFinished();
        Log.d("BillingManager", "Setup successful. Querying inventory.");
    }

    public SetupSuccessTask(BillingManager billingManager) {
        this.manager = billingManager;
    }
}
