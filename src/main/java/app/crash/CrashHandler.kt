package app.crash

import coroutineutil.ErrorLog
import coroutineutil.StackFrames
import coroutineutil.buildErrorReport
import reporting.ErrorSource

/**
 * Installed as the thread's uncaught handler while keeping the previous one, so the default
 * behaviour still runs after reporting.
 */
class CrashHandler(val defaultHandler: Thread.UncaughtExceptionHandler?) : Thread.UncaughtExceptionHandler {
    companion object {
        var instance: CrashHandler? = null
    }

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        var last: Throwable? = null
        var t: Throwable? = throwable
        // Walks the cause chain; a report is written once for the first app frame found
        outer@ while (t != null && t !== last) {
            val stackTrace = t.stackTrace
            for (element in stackTrace) {
                if (StackFrames.isAppFrame(element)) {
                    // The outermost throwable is logged and reported, not the cause whose trace
                    // held the app frame.
                    ErrorLog.log(throwable)
                    buildErrorReport(throwable, ErrorSource.CrashReport).send()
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
