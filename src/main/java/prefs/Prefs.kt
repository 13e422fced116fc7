package prefs

import android.content.Context

/** Preference reads; mode is the file's open mode. */
object Prefs {
    @JvmStatic
    fun getString(mode: Int, context: Context, file: String, key: String, defaultValue: String): String =
        context.getSharedPreferences(file, mode).getString(key, defaultValue) ?: defaultValue
}
