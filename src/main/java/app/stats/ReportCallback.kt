/*
 * Handles the response to a Graph request that uploaded instrument reports, clearing every report
 * in validReports once the server confirms success. A success key that is absent or not boolean
 * makes getBoolean throw a JSONException. That exception is swallowed, so the reports are kept for
 * a later attempt.
 */
package app.stats

import com.facebook.GraphRequest
import com.facebook.GraphResponse
import app.crashreport.CrashReporter
import com.facebook.internal.instrument.InstrumentData
import org.json.JSONException

/**
 * Kind 0 runs behind the CrashReporter guard and reports other throwables under this callback. Any
 * other kind lets them reach the caller.
 */
class ReportCallback(
    val kind: Int, val validReports: List<InstrumentData>
) : GraphRequest.Callback {

    override fun onCompleted(response: GraphResponse) {
        when (kind) {
            0 -> {
                // Returns without clearing anything while CrashReporter tracks this instance.
                if (CrashReporter.isTracked(this)) return
                try {
                    try {
                        // An error response, a null JSON body or success false leaves every report
                        // in place.
                        if (response.error == null) {
                            val json = response.jsonObject
                            if (json?.getBoolean("success") == true) {
                                for (report in validReports) {
                                    report.clear()
                                }
                            }
                        }
                    } catch (e: JSONException) {
                    }
                } catch (e: Throwable) {
                    CrashReporter.reportCrash(this, e)
                }
            }
            else -> {
                // Same clearing rule as kind 0, but without the tracking check or the outer
                // Throwable handler.
                try {
                    if (response.error == null) {
                        val json = response.jsonObject
                        if (json?.getBoolean("success") == true) {
                            for (item in validReports) {
                                item.clear()
                            }
                        }
                    }
                } catch (e: JSONException) {
                }
            }
        }
    }
}
