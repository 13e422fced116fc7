package app.sdk

import com.facebook.FacebookSdk

/** Whether app events are logged automatically. */
object FeatureFlags {
    @JvmStatic
    fun isAutoLogEnabled(): Boolean = FacebookSdk.getAutoLogAppEventsEnabled()
}
