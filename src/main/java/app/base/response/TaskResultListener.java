/*
 * Completion listener for a Play services Task that passes a successful String result to a Kotlin
 * callback; failed or cancelled tasks and null results are dropped without any report.
 */
package app.base.response;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TaskResultListener implements OnCompleteListener {
    public final Function1 listener;

    @Override
    public final void onComplete(Task task) {
        Function1 listener = this.listener;
        Intrinsics.checkNotNullParameter(listener, "$listener");
        Intrinsics.checkNotNullParameter(task, "task");
        // The listener runs only when task.isSuccessful() holds and getResult() yields a non-null string; otherwise
        // nothing is reported.
        if (task.isSuccessful()) {
            // A result that is not a String throws ClassCastException here.
            String result = (String) task.getResult();
            if (result != null) {
                listener.invoke(result);
            }
        }
    }

    public TaskResultListener(Function1 listener) {
        this.listener = listener;
    }
}
