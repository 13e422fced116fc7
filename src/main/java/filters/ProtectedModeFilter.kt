package filters

import org.json.JSONArray

/** Protected mode: rules are the standard parameter names from the app settings. */
object ProtectedModeFilter {
    @Volatile
    var enabled = false
    var rules: JSONArray? = null
}
