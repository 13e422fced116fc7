package filters

import com.facebook.FacebookSdk
import com.facebook.internal.FetchedAppSettingsManager
import org.json.JSONObject

/** Parameters that are dropped from events: rules holds the names the app settings mark restrictive. */
object ParameterFilter {
    @Volatile
    var enabled = false
    var rules: Set<String> = emptySet()

    fun initialize() {
        val settings = FetchedAppSettingsManager.queryAppSettings(FacebookSdk.getApplicationId(), false) ?: return
        val setting = settings.restrictiveDataSetting
        if (setting.isNullOrEmpty()) return
        val json = JSONObject(setting)
        val names = HashSet<String>()
        for (key in json.keys()) {
            val params = json.optJSONObject(key)?.optJSONObject("restrictive_param") ?: continue
            for (name in params.keys()) names.add(name)
        }
        rules = names
    }
}
