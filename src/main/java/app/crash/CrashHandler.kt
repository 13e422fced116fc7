package app.crash

import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility

/**
 * Installed as the thread's uncaught handler while keeping the previous one, so the default
 * behaviour still runs after reporting.
 */
class CrashHandler(val defaultHandler: Thread.UncaughtExceptionHandler?) : Thread.UncaughtExceptionHandler {
    companion object {
        var instance: CrashHandler? = null

        /** Held while stored reports are sent and the handler is installed. */
        val lock = Any()
    }

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        var last: Throwable? = null
        var t: Throwable? = throwable
        // Walks the cause chain; a report is written once for the first app frame found
        outer@ while (t != null && t !== last) {
            val stackTrace = t.stackTrace
            for (element in stackTrace) {
                if (InstrumentUtility.isFromFbOrMeta(element)) {
                    // The outermost throwable is logged and reported, not the cause whose trace
                    // held the app frame.
                    ExceptionAnalyzer.execute(throwable)
                    InstrumentData.Builder.build(throwable, InstrumentData.Type.CrashReport).save()
                    break@outer
                }
            }
            val cause = t.cause
            last = t
            t = cause
        }
        // Called whether or not a report was sent, so the crash is never swallowed here.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable)
        }
    }
}
