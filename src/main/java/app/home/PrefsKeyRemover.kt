/*
 * Deletes one key from the preferences behind CacheX, where apply writes in the background. A
 * missing instance or missing components is caught and printed, so nothing is removed.
 */
package app.home

import cachex.CacheX
import cachex.CacheXException

class PrefsKeyRemover(private val key: String) {
    operator fun invoke() {
        try {
            val app = CacheX.instance ?: throw CacheXException(0)
            app.components!!.prefsStore.preferences.edit().remove(key).apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
