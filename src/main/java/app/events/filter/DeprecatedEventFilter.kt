/*
 * Keeps, from remote config, a set of deprecated event names and a list of deprecated parameters
 * per event. loadConfig parses the config JSON into these collections, and filterEvents removes
 * events whose names are in the set. Filtering does nothing while enabled is false, its default.
 * Both methods skip all work when CrashReporter.isTracked reports this class, and they pass thrown
 * errors to reportCrash.
 */
package app.events.filter

import appcore.AppLogger
import appsettings.ConfigManager
import appsettings.JsonUtils
import app.crashreport.CrashReporter
import coroutineutil.AnalyticsEvent
import org.json.JSONObject

object DeprecatedEventFilter {
    @JvmField
    val deprecatedParams: ArrayList<DeprecatedParamConfig> = ArrayList()
    @JvmField
    val deprecatedEvents: HashSet<String> = HashSet()
    @JvmField
    var enabled = false

    // Drops every event whose name is marked as deprecated
    @JvmStatic
    fun filterEvents(events: ArrayList<AnalyticsEvent>) {
        if (!CrashReporter.isTracked(DeprecatedEventFilter::class.java)) {
            try {
                if (enabled) {
                    // Items are removed through the iterator, so the list can change during the
                    // loop without a concurrent modification error.
                    val it = events.iterator()
                    while (it.hasNext()) {
                        val event = it.next()
                        if (deprecatedEvents.contains(event.eventName)) {
                            it.remove()
                        }
                    }
                }
            } catch (th: Throwable) {
                CrashReporter.reportCrash(DeprecatedEventFilter::class.java, th)
            }
        }
    }

    @Synchronized
    fun loadConfig() {
        if (!CrashReporter.isTracked(this)) {
            try {
                try {
                    // A null config returns early and keeps the previously loaded collections.
                    val settings = ConfigManager.fetchConfig(AppLogger.getAppId(), false)
                        ?: return
                    
                    val jsonResponse = settings.jsonResponse
                    
                    // An empty or null response also keeps the previous data; clearing happens
                    // only once there is JSON to parse.
                    if (jsonResponse != null && jsonResponse.length > 0) {
                        val jsonObject = JSONObject(jsonResponse)
                        // Both collections are cleared, so only the current config applies.
                        deprecatedParams.clear()
                        deprecatedEvents.clear()
                        val keys = jsonObject.keys()
                        
                        while (keys.hasNext()) {
                            val key = keys.next()
                            // A key whose value is not a JSON object makes getJSONObject throw.
                            // The inner catch then ends the load, leaving only the keys read so
                            // far.
                            val eventConfig = jsonObject.getJSONObject(key)
                            if (eventConfig != null) {
                                // With
                                // {"a":{"is_deprecated_event":true},"b":{"deprecated_param":["x"]}},
                                // "a" goes into deprecatedEvents and "b" becomes a param entry
                                // listing "x".
                                if (eventConfig.optBoolean("is_deprecated_event")) {
                                    deprecatedEvents.add(key)
                                } else {
                                    val paramArray = eventConfig.optJSONArray("deprecated_param")
                                    val deprecatedParamConfig = DeprecatedParamConfig()
                                    deprecatedParamConfig.key = key
                                    deprecatedParamConfig.params = ArrayList()
                                    if (paramArray != null) {
                                        deprecatedParamConfig.params = JsonUtils.toStringList(paramArray)
                                    }
                                    deprecatedParams.add(deprecatedParamConfig)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            } catch (th: Throwable) {
                CrashReporter.reportCrash(this, th)
            }
        }
    }
}
