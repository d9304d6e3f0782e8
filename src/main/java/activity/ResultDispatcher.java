/*
 * Delivers an already known result for a request code through the registry's shared maps: with a
 * callback registered for the matching key the value goes straight to it, otherwise it waits in
 * pendingResults until register is next called for that key.
 */
package activity;

import androidx.activity.ComponentActivity;

import activity.result.ActivityResultCallback;
import activity.result.ActivityResultRegistry;
import activity.result.contract.ActivityResultContract;

public class ResultDispatcher implements Runnable {
    public final ComponentActivity.b registry;
    public final int requestCode;
    public final ActivityResultContract.SynchronousResult resultHolder;

    @Override
    public void run() {
        ActivityResultRegistry activityResultRegistry = this.registry;
        int code = this.requestCode;
        Object result = this.resultHolder.mValue;
        // An unknown request code, never registered or already freed, makes run do nothing.
        String key = activityResultRegistry.requestCodeToKey.get(code);
        if (key != null) {
            // Clearing the launched mark lets a later unregister free the code.
            activityResultRegistry.launchedKeys.remove(key);
            ActivityResultRegistry.CallbackEntry<?> callbackEntry = activityResultRegistry.keyToCallbackEntry.get(key);
            if (callbackEntry != null && callbackEntry.callback != null) {
                ActivityResultCallback activityResultCallback = callbackEntry.callback;
                activityResultCallback.onActivityResult(result);
                return;
            }
            // Removing any parcelled result keeps only this newest one for the key.
            activityResultRegistry.pendingResultBundle.remove(key);
            activityResultRegistry.pendingResults.put(key, result);
        }
    }

    public ResultDispatcher(ComponentActivity.b registry, int requestCode, ActivityResultContract.SynchronousResult resultHolder) {
        this.registry = registry;
        this.requestCode = requestCode;
        this.resultHolder = resultHolder;
    }
}
