package platform

import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.FetchedAppSettingsManager.FetchedAppSettingsCallback
import java.util.concurrent.ConcurrentLinkedQueue
import org.json.JSONArray

/**
 * App settings from the SDK: listeners are told once loadAsync has the settings; getSettings reads
 * the protected-mode rules (ruleConfig) and the blocked events (blocklistConfig).
 */
object SettingsManager {
    class Settings(val ruleConfig: JSONArray?, val blocklistConfig: JSONArray?)

    val listeners = ConcurrentLinkedQueue<FetchedAppSettingsCallback>()

    fun loadAsync() {
        while (true) {
            val listener = listeners.poll() ?: break
            FetchedAppSettingsManager.getAppSettingsAsync(listener)
        }
    }

    fun getSettings(appId: String, forceRequery: Boolean): Settings? {
        val settings = FetchedAppSettingsManager.queryAppSettings(appId, forceRequery) ?: return null
        return Settings(settings.protectedModeStandardParamsSetting, settings.MACARuleMatchingSetting)
    }
}
