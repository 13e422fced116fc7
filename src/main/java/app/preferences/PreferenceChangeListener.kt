/*
 * Logs, through AnalyticsLogger, the entry mapped to a changed preference key, only when the store
 * has components whose entries contain that key.
 */
package app.preferences

import android.content.SharedPreferences
import app.config.AppInstance
import app.injection.AnalyticsLogger

class PreferenceChangeListener(private val store: AppInstance) : SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        if (store.components != null && store.components!!.entries.containsKey(key)) {
            AnalyticsLogger.log(store.components!!.entries[key])
        }
    }
}
