package app.prefs

import android.content.Context

/**
 * The preference reader R8 outlined from many call sites:
 * `context.getSharedPreferences(name, mode).getString(key, default)`, in the outline's argument
 * order (mode first). A missing value reads as [default].
 */
object PrefUtils {

    @JvmStatic
    fun getString(mode: Int, context: Context, name: String, key: String, default: String): String =
        context.getSharedPreferences(name, mode).getString(key, default) ?: default
}
