package analytics

import android.os.Bundle

/** Listener for measurement events logged by the app. */
interface EventCallback {
    fun onEvent(origin: String?, name: String?, params: Bundle?, timestampMillis: Long)
}
