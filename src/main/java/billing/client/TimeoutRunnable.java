/*
 * Posted with a delay by submitWithTimeout. If the task's Future has not finished by then, it
 * cancels it with interruption, logs a warning and runs the optional timeout callback; a finished
 * task is left alone.
 */
package billing.client;

import java.util.concurrent.Future;

public final class TimeoutRunnable implements Runnable {
    public final Future future;
    public final Runnable onTimeout;

    public TimeoutRunnable(Future future, Runnable runnable) {
        this.future = future;
        this.onTimeout = runnable;
    }

    public final void run() {
        Future future = this.future;
        Runnable runnable = this.onTimeout;
        if (!future.isDone() && !future.isCancelled()) {
            future.cancel(true);
            BillingConstants.logWarn("BillingClient", "Async task is taking too long, cancel it!");
            if (runnable != null) {
                runnable.run();
            }
        }
    }
}
