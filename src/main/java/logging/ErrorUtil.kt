package logging

import android.util.Log

/** Logs a caught exception that is otherwise ignored. */
object ErrorUtil {
    @JvmStatic
    fun logException(e: Throwable) {
        Log.w("AppEvents", e)
    }
}
