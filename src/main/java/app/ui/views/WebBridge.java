/*
 * Receives calls from page JavaScript through trigger, which parses the string into a JSONObject
 * and hands it to the TriggerListener; a null string is ignored.
 */
package app.ui.views;

import android.util.Log;
import android.webkit.JavascriptInterface;

import org.json.JSONException;
import org.json.JSONObject;

public final class WebBridge {
    public final WebBridge.TriggerListener listener;

    @JavascriptInterface
    public final void trigger(String json) {
        Log.d("WebInterface", "trigger: " + json);
        if (json != null) {
            // Parse failures and exceptions thrown by the listener are caught and printed here, so
            // they do not propagate back to the JavaScript call.
            try {
                this.listener.onTrigger(new JSONObject(json));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public WebBridge(WebBridge.TriggerListener listener) {
        super();
        this.listener = listener;
    }

    public interface TriggerListener {
        void onTrigger(JSONObject json) throws JSONException;
    }
}
