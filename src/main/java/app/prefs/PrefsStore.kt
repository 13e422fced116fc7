package app.prefs

import android.content.Context

/** The home cache's storage: one preference file holding each cached value as JSON under its key. */
class PrefsStore(context: Context) {

    private val prefs = context.applicationContext.getSharedPreferences("home_cache", Context.MODE_PRIVATE)

    fun read(key: String): String? = prefs.getString(key, null)

    fun write(key: String, json: String): Boolean = prefs.edit().putString(key, json).commit()
}
