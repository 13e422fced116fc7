package crash

import com.facebook.internal.instrument.errorreport.ErrorReportHandler

/** Error reports: once enabled, start sends the saved reports through the SDK. */
object ErrorMonitor {
    @Volatile
    var enabled = false

    fun start() {
        if (enabled) ErrorReportHandler.enable()
    }
}
