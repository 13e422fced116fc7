package crashupload

import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.internal.instrument.InstrumentData

/** After an upload, kind 1 deletes the sent crash reports when the server accepted them. */
class CrashUploadCallback(val kind: Int, val reports: List<*>) : GraphRequest.Callback {
    override fun onCompleted(response: GraphResponse) {
        try {
            val json = response.getJSONObject()
            if (response.error == null && json != null && json.optBoolean("success")) {
                for (report in reports) (report as? InstrumentData)?.clear()
            }
        } catch (ignored: Exception) {
        }
    }
}
