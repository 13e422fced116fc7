package qrscanner

import android.app.Activity
import app.edge.CallbackDispatcher
import com.budiyev.android.codescanner.CodeScanner
import app.dispatch2.DispatchTask
import app.sort.FailureException
import `in`.quaralix.prep.ui.component.QRScanner.QRScannerActivity

/**
 * Stops the scanner when its background thread dies and hands the error to the
 * scanner activity on its UI thread. Without a callback the error is rethrown.
 */
class ScannerCrashHandler(
    val holder: CodeScanner
) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(thread: Thread, e: Throwable) {
        // Stopping first means the scanner is halted even when no callback is registered and the
        // error is rethrown below.
        holder.stopScanning()
        val callback = holder.errorCallback as CallbackDispatcher? ?: throw FailureException(e)
        // The cast fails if the callback's target is not a QRScannerActivity.
        val activity: Activity = callback.target as QRScannerActivity
        activity.runOnUiThread(DispatchTask(activity, 27, e))
    }
}
