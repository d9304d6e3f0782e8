package app.util;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.Logger;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;
import androidx.work.impl.WorkContinuationImpl;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;

import com.cylanix.b2c.android.widget.WidgetUpdateWork;

import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public final class WidgetUpdateScheduler {
    /**
     * Schedules WidgetUpdateWork every 15 minutes as unique work named by key.
     */
    public static final void enqueueWidgetUpdate(String key) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "key");
        WorkRequest.Builder builder = new PeriodicWorkRequest.Builder(WidgetUpdateWork.class, 15L, TimeUnit.MINUTES);
        Constraints.Builder constraintsBuilder = new Constraints.Builder();
        // The work runs only while a network is connected.
        constraintsBuilder.a = NetworkType.CONNECTED;
        constraintsBuilder.b = true;
        Constraints constraints = new Constraints(constraintsBuilder);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(constraints, "Builder()\n              \u2026\n                .build()");
        builder.c.j = constraints;

        BackoffPolicy backoffPolicy = BackoffPolicy.LINEAR;
        TimeUnit backoffUnit = TimeUnit.MILLISECONDS;
        builder.a = true;
        builder.c.l = backoffPolicy;
        // The backoff delay is clamped between 10 seconds and 5 hours
        long backoffDelay = backoffUnit.toMillis(30000L);
        if (backoffDelay > 18000000L) {
            Logger.get().f(WorkSpec.s, "Backoff delay duration exceeds maximum value");
            backoffDelay = 18000000L;
        }
        if (backoffDelay < 10000L) {
            Logger.get().f(WorkSpec.s, "Backoff delay duration less than minimum value");
            backoffDelay = 10000L;
        }
        builder.c.m = backoffDelay;

        HashMap map = new HashMap();
        // The key is passed to the work as input data under "Key".
        map.put("Key", key);
        Data dataBuilder = new Data(map);

        Data.b(dataBuilder);

        builder.c.e_4 = dataBuilder;
        WorkRequest workRequest = builder.a();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(workRequest, "Builder(\n            Wid\u2026d())\n            .build()");

        PeriodicWorkRequest workInfo = (PeriodicWorkRequest) workRequest;

        WorkManager workRequester = WorkManager.getInstance();
        ExistingPeriodicWorkPolicy workPolicy = ExistingPeriodicWorkPolicy.REPLACE;
        // The periodic policy REPLACE maps to ExistingWorkPolicy.REPLACE, so calling again with
        // the same key replaces the earlier schedule instead of adding a second one.
        new WorkContinuationImpl((WorkManagerImpl) workRequester, key, ExistingPeriodicWorkPolicy.KEEP == workPolicy ? ExistingWorkPolicy.KEEP : ExistingWorkPolicy.REPLACE, Collections.singletonList(workInfo), null).a();
    }
}
