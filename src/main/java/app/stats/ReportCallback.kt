package app.stats

import app.api.ApiResponse
import app.api.ResponseCallback
import app.crashreport.CrashReporter
import app.reports.ReportItem
import coroutineutil.DimenUtils
import org.json.JSONException

/**
 * Kind 0 runs behind the CrashReporter guard and reports other throwables under FrameTask. Any
 * other kind lets them reach the caller.
 */
class ReportCallback(
    val kind: Int, val validReports: List<ReportItem>
) : ResponseCallback {

    override fun handleResponse(response: ApiResponse) {
        when (kind) {
            0 -> {
                if (CrashReporter.isTracked(FrameTask::class.java)) return
                try {
                    try {
                        // Reports are removed only when there is no error and the JSON has
                        // "success" set to true. Otherwise every report is left in place.
                        if (response.error == null) {
                            val json = response.json
                            // getBoolean throws JSONException when "success" is missing or not a
                            // boolean. That exception is swallowed, so nothing is removed.
                            if (json?.getBoolean("success") == true) {
                                for (report in validReports) {
                                    DimenUtils.removeReport(report.id)
                                }
                            }
                        }
                    } catch (e: JSONException) {
                    }
                } catch (e: Throwable) {
                    CrashReporter.reportCrash(FrameTask::class.java, e)
                }
            }
            else -> {
                try {
                    if (response.error == null) {
                        val json = response.json
                        if (json?.getBoolean("success") == true) {
                            for (item in validReports) {
                                DimenUtils.removeReport(item.id)
                            }
                        }
                    }
                } catch (e: JSONException) {
                }
            }
        }
    }
}
