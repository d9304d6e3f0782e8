// Stands in for the Adjust attribution SDK (com.adjust.sdk:adjust-android), which the registry
// does not serve. It keeps the configuration and sends nothing.
package com.adjust.sdk;

import android.util.Log;

public final class Adjust {
    private static AdjustConfig config;

    private Adjust() {
    }

    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
        log("onCreate: environment " + adjustConfig.environment);
    }

    public static void onResume() {
        log("onResume");
    }

    public static void onPause() {
        log("onPause");
    }

    private static void log(String message) {
        if (config != null && config.logLevel == LogLevel.VERBOSE) {
            Log.v("Adjust", message);
        }
    }
}
