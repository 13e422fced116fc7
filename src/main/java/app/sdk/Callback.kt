package app.sdk

import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility

/**
 * After a report upload: kind 1 deletes the one crash shield report (an InstrumentData), kind 2 the
 * error report files (a list of ErrorReport) once the server accepted them.
 */
class Callback(val reports: Any?, val kind: Int) : GraphRequest.Callback {
    override fun onCompleted(response: GraphResponse) {
        val json = response.getJSONObject()
        if (response.error != null || json == null || !json.optBoolean("success")) return
        when (kind) {
            1 -> (reports as? InstrumentData)?.clear()
            else -> for (report in reports as List<*>) {
                val name = (report as? app.errors.ErrorReport)?.filename ?: continue
                InstrumentUtility.deleteFile(name)
            }
        }
    }
}
