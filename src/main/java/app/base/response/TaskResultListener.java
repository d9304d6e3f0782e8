package app.base.response;

import f.e.a.d.j.OnCompleteListener;
import f.e.a.d.j.Task;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TaskResultListener implements OnCompleteListener {
    public final Function1 listener;

    @Override
    public final void a(Task task) {
        Function1 jsonCallback = this.listener;
        Intrinsics.checkNotNullParameter(jsonCallback, "$listener");
        Intrinsics.checkNotNullParameter(task, "task");
        // The listener runs only when task.l() holds and h() yields a non-null string; otherwise
        // nothing is reported.
        if (task.l()) {
            String str = (String) task.h();
            if (str != null) {
                jsonCallback.invoke(str);
            }
        }
    }

    public TaskResultListener(Function1 jsonCallback) {
        this.listener = jsonCallback;
    }
}
