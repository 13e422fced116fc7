package cachex

import app.prefs.PrefsStore
import app.worker.WorkerQueue
import `in`.quaralix.prep.App

/**
 * Entry point of the home cache: one instance per process holding the components the cache tasks
 * use (the JSON worker and its preference store). It is made on first use from the application
 * context; before the application is created there is none, and callers report
 * CacheXException(0).
 */
class CacheX private constructor(val components: Components?) {

    class Components(val workerQueue: WorkerQueue, val prefsStore: PrefsStore)

    companion object {
        private var created: CacheX? = null

        @JvmStatic
        val instance: CacheX?
            @Synchronized get() {
                if (created == null) {
                    val context = try {
                        App.appContext
                    } catch (e: UninitializedPropertyAccessException) {
                        null
                    }
                    if (context != null) created = CacheX(Components(WorkerQueue(), PrefsStore(context)))
                }
                return created
            }
    }
}
