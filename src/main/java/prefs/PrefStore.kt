package prefs

import android.content.Context

/** Outlined shared-preference reads (R8 outline: getSharedPreferences(name, mode).getString(key, default)). */
object PrefStore {
    @JvmStatic
    fun getString(mode: Int, context: Context, name: String, key: String, defaultValue: String?): String? =
        context.getSharedPreferences(name, mode).getString(key, defaultValue)
}
