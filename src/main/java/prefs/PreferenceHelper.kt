package prefs

import android.content.Context

/** Reads one string setting: `getSharedPreferences(name, mode).getString(key, default)`. */
object PreferenceHelper {
    @JvmStatic
    fun getData(mode: Int, context: Context?, name: String, key: String, default: String): String {
        if (context == null) return default
        return context.getSharedPreferences(name, mode).getString(key, default) ?: default
    }
}
