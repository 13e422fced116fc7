/*
 * Reads one cache entry by key on a HomeDataTask that is wired to the app's worker queue and
 * preferences store, and reports the outcome to HomeViewModel through the case-0 cache-read
 * callbacks.
 */
package app.home

import app.cache.CacheKeyRequest
import cachex.CacheX
import app.home3.HomeDataTask
import cachex.CacheXException
import `in`.quaralix.prep.ui.component.home.HomeViewModel

class CacheFetchTask(
    private val model: HomeViewModel,
    private val key: String
) {
    operator fun invoke() {
        try {
            // A missing CacheX instance, or null components hit by !!, throws inside the try and
            // is only printed, so no task runs.
            val app = CacheX.instance ?: throw CacheXException(0)
            val worker = app.components!!.workerQueue
            val prefs = app.components!!.prefsStore
            val task = HomeDataTask()
            task.worker = worker
            task.storage = prefs
            task.execute(CacheKeyRequest(key), CacheCallbackRegistrar(model, 0))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
