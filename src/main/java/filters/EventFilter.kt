package filters

import com.facebook.FacebookSdk
import com.facebook.appevents.eventdeactivation.EventDeactivationManager
import com.facebook.internal.FetchedAppSettingsManager
import org.json.JSONObject

/**
 * Deprecated events and parameters, read from the app settings' restrictive data rules: rules holds
 * the deprecated event names, parameterRules the deprecated parameter names.
 */
object EventFilter {
    @Volatile
    var enabled = false
    var rules: MutableSet<String>? = null
    var parameterRules: MutableList<String>? = null

    fun initialize() {
        val settings = FetchedAppSettingsManager.queryAppSettings(FacebookSdk.getApplicationId(), false) ?: return
        val setting = settings.restrictiveDataSetting
        if (setting.isNullOrEmpty()) return
        val json = JSONObject(setting)
        val events = HashSet<String>()
        val params = ArrayList<String>()
        for (key in json.keys()) {
            val rule = json.optJSONObject(key) ?: continue
            if (rule.optBoolean("is_deprecated_event")) events.add(key)
            val deprecated = rule.optJSONArray("deprecated_param") ?: continue
            for (i in 0 until deprecated.length()) params.add(deprecated.getString(i))
        }
        rules = events
        parameterRules = params
        EventDeactivationManager.enable()
    }
}
