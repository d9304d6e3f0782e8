/*
 * Wraps the default thread factory so each billing worker thread is named PlayBillingLibrary-
 * followed by a number, starting at 1 and rising by one per created thread. The counter is atomic,
 * so concurrent creation never repeats a number.
 */
package billing.client;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class BillingThreadFactory implements ThreadFactory {
    public final ThreadFactory defaultFactory;
    public final AtomicInteger threadCounter;

    public BillingThreadFactory(BillingClientImpl client) {
        this.defaultFactory = Executors.defaultThreadFactory();
        this.threadCounter = new AtomicInteger(1);
    }

    public final Thread newThread(Runnable runnable) {
        Thread thread = this.defaultFactory.newThread(runnable);
        int threadNumber = this.threadCounter.getAndIncrement();
        thread.setName(new StringBuilder(30).append("PlayBillingLibrary-").append(threadNumber).toString());
        return thread;
    }
}
