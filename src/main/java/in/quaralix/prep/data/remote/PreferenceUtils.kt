package `in`.quaralix.prep.data.remote

import android.content.Context

/** Preference readers the compiler outlined: one call reads one value of one preferences file. */
object PreferenceUtils {
    /** The boolean [key] of the preferences file [name] opened in [mode], or [defValue]. */
    @JvmStatic
    fun getBoolean(context: Context?, name: String, mode: Int, key: String, defValue: Boolean): Boolean =
        context!!.getSharedPreferences(name, mode).getBoolean(key, defValue)
}
