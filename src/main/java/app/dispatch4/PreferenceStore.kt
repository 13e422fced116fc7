package app.dispatch4

import android.content.Context
import android.content.SharedPreferences
import java.util.concurrent.locks.ReentrantLock

/** Preference file shared by the app's stored settings; edits take [lock]. */
class PreferenceStore private constructor(@JvmField val preferences: SharedPreferences) {
    @JvmField
    val lock = ReentrantLock()

    /** Reads the stored values once, so later reads see the file's content. */
    fun load() {
        lock.lock()
        try {
            preferences.all
        } finally {
            lock.unlock()
        }
    }

    /** Writes pending edits to disk. */
    fun sync() {
        lock.lock()
        try {
            preferences.edit().commit()
        } finally {
            lock.unlock()
        }
    }

    companion object {
        @JvmStatic
        fun open(context: Context): PreferenceStore =
            PreferenceStore(context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE))
    }
}
