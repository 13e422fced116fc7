package app.logging

import android.util.Log
import com.facebook.appevents.internal.AutomaticAnalyticsLogger

/** The warning the Facebook logger gives before an explicit purchase is logged. */
object LoggingGate {
    @JvmStatic
    fun check() {
        // With automatic in-app purchase logging on, an explicit purchase may be counted twice.
        if (AutomaticAnalyticsLogger.isImplicitPurchaseLoggingEnabled()) {
            Log.w("AppEventsLogger", "You are logging purchase events while auto-logging of in-app purchase is enabled in the SDK. Make sure you don't log duplicate events")
        }
    }
}
