package app.util.crash

import android.app.Activity
import android.util.Log

/**
 * Crash reports name the screen that was last created: an uncaught exception is logged with it and
 * then handed to the handler that was installed before (App Center's, or the platform's).
 */
object CrashUtils {
    @Volatile
    private var screen: String? = null
    private var installed = false

    @JvmStatic
    fun init(activity: Activity) {
        screen = activity.javaClass.simpleName
        if (installed) return
        installed = true
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, error ->
            Log.e("CrashUtils", "Crash on screen $screen", error)
            previous?.uncaughtException(thread, error)
        }
    }
}
