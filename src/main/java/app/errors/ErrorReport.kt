package app.errors

import org.json.JSONObject

/** One saved error report: its file name, time and message; toString gives its JSON. */
class ErrorReport {
    var filename: String? = null
    var timestamp: Long? = null
    var errorMessage: String? = null

    override fun toString(): String {
        val json = JSONObject()
        json.put("timestamp", timestamp)
        json.put("error_message", errorMessage)
        return json.toString()
    }
}
