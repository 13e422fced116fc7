package A

import android.content.Context

/** R8 outline: a string from a SharedPreferences file. */
object PreferenceReader {
    @JvmStatic
    fun getString(mode: Int, context: Context?, name: String, key: String, default: String): String =
        context?.getSharedPreferences(name, mode)?.getString(key, default) ?: default
}
