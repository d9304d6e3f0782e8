/*
 * Schedules WidgetUpdateWork as unique periodic work in WorkManager, running every 15 minutes
 * under the name given by key. The key is also passed to the worker in its input data under "Key".
 * The request carries network and battery constraints and a linear backoff for retries.
 */
package app.util;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.Logger;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import com.cylanix.b2c.android.widget.WidgetUpdateWork;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public final class WidgetUpdateScheduler {
    public static final void enqueueWidgetUpdate(String key) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "key");
        // 15 minutes is the minimum repeat interval WorkManager allows for periodic work; shorter
        // values are raised to it.
        PeriodicWorkRequest.Builder builder = new PeriodicWorkRequest.Builder(WidgetUpdateWork.class, 15L, TimeUnit.MINUTES);
        Constraints.Builder constraintsBuilder = new Constraints.Builder();
        // The work runs only while a network is connected and the battery is not low.
        constraintsBuilder.setRequiredNetworkType(NetworkType.CONNECTED);
        constraintsBuilder.setRequiresBatteryNotLow(true);
        Constraints constraints = constraintsBuilder.build();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(constraints, "Builder()\n              \u2026\n                .build()");
        builder.setConstraints(constraints);

        BackoffPolicy backoffPolicy = BackoffPolicy.LINEAR;
        TimeUnit backoffUnit = TimeUnit.MILLISECONDS;
        // The backoff delay is clamped between 10 seconds and 5 hours
        long backoffDelay = backoffUnit.toMillis(30000L);
        if (backoffDelay > 18000000L) {
            Logger.get().warning(Logger.tagWithPrefix("WorkSpec"), "Backoff delay duration exceeds maximum value");
            backoffDelay = 18000000L;
        }
        if (backoffDelay < 10000L) {
            Logger.get().warning(Logger.tagWithPrefix("WorkSpec"), "Backoff delay duration less than minimum value");
            backoffDelay = 10000L;
        }
        // With the LINEAR policy each retry waits the delay times the attempt count, for example
        // 30, 60, then 90 seconds.
        builder.setBackoffCriteria(backoffPolicy, backoffDelay, TimeUnit.MILLISECONDS);

        HashMap map = new HashMap();
        map.put("Key", key);
        // Only the key is stored, so a worker that reads "Key" from its input data gets the same
        // string that names the unique work.
        Data inputData = new Data.Builder().putAll(map).build();

        builder.setInputData(inputData);
        WorkRequest workRequest = builder.build();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(workRequest, "Builder(\n            Wid\u2026d())\n            .build()");

        PeriodicWorkRequest periodicWorkRequest = (PeriodicWorkRequest) workRequest;

        WorkManager workManager = WorkManager.getInstance();
        ExistingPeriodicWorkPolicy workPolicy = ExistingPeriodicWorkPolicy.REPLACE;
        // REPLACE: calling again with the same key replaces the earlier schedule instead of adding
        // a second one.
        workManager.enqueueUniquePeriodicWork(key, workPolicy, periodicWorkRequest);
    }
}
