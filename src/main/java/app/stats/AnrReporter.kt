/*
 * Looks for an ANR in this app's own process and saves the main thread's stack as instrument data.
 * The cache Runnable gets the ActivityManager through FacebookSdk's application context and calls
 * checkAnr, dropping any exception. lastStackTrace holds the last saved trace, so an unchanged
 * trace is not saved twice. executor is a single-thread scheduler.
 */
package app.stats

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import android.os.Process
import app.crashreport.CrashReporter
import com.facebook.FacebookSdk
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import org.json.JSONArray

object AnrReporter {

    @JvmField
    val uid: Int = Process.myUid()
    @JvmField
    val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    @JvmField
    var lastStackTrace: String = ""
    @JvmField
    val cache = Runnable {
        try {
            checkAnr(FacebookSdk.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
        } catch (e: Exception) {
        }
    }

    @JvmStatic
    fun checkAnr(activityManager: ActivityManager) {
        // Skips the check entirely while CrashReporter reports this class as tracked; any
        // throwable raised below goes to CrashReporter instead.
        if (CrashReporter.isTracked(AnrReporter::class.java)) return
        try {
            // A null list means no process is in an error state, so there is nothing to report.
            val erroredProcesses = activityManager.processesInErrorState ?: return
            for (errorInfo in erroredProcesses) {
                // Condition 2 is "not responding", only this app's own uid counts
                if (errorInfo.condition == 2 && errorInfo.uid == uid) {
                    val mainThread = Looper.getMainLooper().thread
                    val trace = mainThread.stackTrace
                    val jsonArray = JSONArray()
                    for (element in trace) {
                        jsonArray.put(element.toString())
                    }
                    // Each stack frame becomes one string in a JSON array, which serves both as
                    // the saved trace and as the duplicate key.
                    val stackTraceString = jsonArray.toString()
                    // Skip a trace that was already reported
                    if (stackTraceString != lastStackTrace) {
                        // lastStackTrace changes only when the main thread is SDK-related, so
                        // other traces are compared but never saved.
                        if (InstrumentUtility.isSDKRelatedThread(mainThread)) {
                            lastStackTrace = stackTraceString
                            InstrumentData.Builder.build(errorInfo.shortMsg, stackTraceString).save()
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            CrashReporter.reportCrash(AnrReporter::class.java, e)
        }
    }
}
