/*
 * Maps string keys to random request codes both ways and keeps each key's callback and contract.
 * Results reaching dispatchResult or ResultDispatcher go to the key's callback at once; with none
 * registered they are buffered, raw ones in pendingResultBundle and parsed ones in pendingResults,
 * until register is called for that key again. Keys listed in launchedKeys keep their request code
 * through unregister so a late result still finds its key.
 */
package activity.result;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.activity.result.ActivityResult;

import activity.result.contract.ActivityResultContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public abstract class ActivityResultRegistry {
    /**
     * Pairs the callback with its contract so raw result codes can be parsed for that callback.
     */
    public static class CallbackEntry<O> {
        public final ActivityResultCallback<O> callback;
        public final ActivityResultContract<?, O> contract;

        public CallbackEntry(ActivityResultCallback<O> activityResultCallback, ActivityResultContract<?, O> activityResultContract) {
            this.callback = activityResultCallback;
            this.contract = activityResultContract;
        }
    }

    public static class PendingCallbackHolder {
    }

    public Random random = new Random();
    public final Map<Integer, String> requestCodeToKey = new HashMap();
    public final Map<String, Integer> keyToRequestCode = new HashMap();
    public final Map<String, PendingCallbackHolder> keyToPendingHolder = new HashMap();
    public ArrayList<String> launchedKeys = new ArrayList<>();
    public final transient Map<String, CallbackEntry<?>> keyToCallbackEntry = new HashMap();
    public final Map<String, Object> pendingResults = new HashMap();
    public final Bundle pendingResultBundle = new Bundle();

    /**
     * Returns false only for a request code with no key, so the caller can handle it some other
     * way; a known code returns true whether the result was delivered or buffered.
     */
    public final boolean dispatchResult(int requestCode, int resultCode, Intent intent) {
        String key = this.requestCodeToKey.get(Integer.valueOf(requestCode));
        if (key == null) {
            return false;
        }
        this.launchedKeys.remove(key);
        CallbackEntry<?> callbackEntry = this.keyToCallbackEntry.get(key);
        if (callbackEntry == null || callbackEntry.callback == null) {
            this.pendingResults.remove(key);
            // Without a contract to parse it, the raw code and intent are kept as an
            // ActivityResult and parsed later with the contract that register receives; any parsed
            // result pending for the key is dropped first.
            this.pendingResultBundle.putParcelable(key, new ActivityResult(resultCode, intent));
            return true;
        }
        ActivityResultCallback activityResultCallback = callbackEntry.callback;
        activityResultCallback.onActivityResult(callbackEntry.contract.parseResult(resultCode, intent));
        return true;
    }

    public final <I, O> ActivityResultLauncher<I> register(final String key, final ActivityResultContract<I, O> activityResultContract, ActivityResultCallback<O> activityResultCallback) {
        int requestCode;
        Integer existingCode = this.keyToRequestCode.get(key);
        if (existingCode == null) {
            // Request codes are picked from the range above 0xFFFF
            int nextInt = this.random.nextInt(2147418112);
            while (true) {
                requestCode = nextInt + 65536;
                if (!this.requestCodeToKey.containsKey(Integer.valueOf(requestCode))) {
                    break;
                }
                nextInt = this.random.nextInt(2147418112);
            }
            this.requestCodeToKey.put(Integer.valueOf(requestCode), key);
            this.keyToRequestCode.put(key, Integer.valueOf(requestCode));
        } else {
            // Registering a key again reuses its code and only replaces the callback entry.
            requestCode = existingCode.intValue();
        }
        this.keyToCallbackEntry.put(key, new CallbackEntry<>(activityResultCallback, activityResultContract));
        // A parsed pending result is handed over unchanged and removed before the call, so it is
        // delivered once.
        if (this.pendingResults.containsKey(key)) {
            Object result = this.pendingResults.get(key);
            this.pendingResults.remove(key);
            activityResultCallback.onActivityResult((O) result);
        }
        // A buffered raw result is parsed with the contract now being registered.
        ActivityResult activityResult = (ActivityResult) this.pendingResultBundle.getParcelable(key);
        if (activityResult != null) {
            this.pendingResultBundle.remove(key);
            activityResultCallback.onActivityResult(activityResultContract.parseResult(activityResult.mResultCode, activityResult.mData));
        }
        return new ActivityResultLauncher<I>() {

            @Override // activity.result.ActivityResultLauncher
            public void unregister() {
                ActivityResultRegistry.this.unregister(key);
            }
        };
    }

    /**
     * The code is freed only for keys that are not launched; a launched key keeps its mapping so
     * its result is still matched and, with the callback gone, buffered.
     */
    public final void unregister(String key) {
        Integer requestCode;
        if (!this.launchedKeys.contains(key) && (requestCode = this.keyToRequestCode.remove(key)) != null) {
            this.requestCodeToKey.remove(requestCode);
        }
        this.keyToCallbackEntry.remove(key);
        // Results still waiting for this key are logged and discarded.
        if (this.pendingResults.containsKey(key)) {
            StringBuilder sb = new StringBuilder();
            sb.append("Dropping pending result for request ");
            sb.append(key);
            sb.append(": ");
            sb.append(this.pendingResults.get(key));
            Log.w("ActivityResultRegistry", sb.toString());
            this.pendingResults.remove(key);
        }
        if (this.pendingResultBundle.containsKey(key)) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append("Dropping pending result for request ");
            sb2.append(key);
            sb2.append(": ");
            sb2.append(this.pendingResultBundle.getParcelable(key));
            Log.w("ActivityResultRegistry", sb2.toString());
            this.pendingResultBundle.remove(key);
        }
        if (this.keyToPendingHolder.get(key) != null) {
            throw null;
        }
    }
}
