package app.instrument

import com.facebook.GraphRequest
import com.facebook.GraphRequestBatch
import com.facebook.internal.instrument.InstrumentUtility
import java.io.File
import org.json.JSONArray
import org.json.JSONObject

/** Instrument report files: their directory, reading one, and sending them. */
object DimenUtils {
    @JvmStatic
    fun reportDir(): File? = InstrumentUtility.getInstrumentReportDir()

    @JvmStatic
    fun readReport(name: String): JSONObject? = InstrumentUtility.readFile(name, true)

    @JvmStatic
    fun sendReports(key: String, reports: JSONArray, callback: GraphRequest.Callback) {
        InstrumentUtility.sendReports(key, reports, callback)
    }

    /** A batch must hold at least one request. */
    @JvmStatic
    fun validateBatch(batch: GraphRequestBatch) {
        require(batch.size > 0) { "batch is empty" }
    }
}
