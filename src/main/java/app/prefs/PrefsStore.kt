package app.prefs

import android.content.Context

/** The home cache's storage: one preference file holding each cached value as JSON under its key. */
class PrefsStore(context: Context) {

    val preferences = context.applicationContext.getSharedPreferences("home_cache", Context.MODE_PRIVATE)

    fun read(key: String): String? = preferences.getString(key, null)

    fun write(key: String, json: String): Boolean = preferences.edit().putString(key, json).commit()
}
