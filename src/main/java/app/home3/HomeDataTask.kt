/*
 * Adapts the worker queue to the FileUtils execute contract in one of two modes, fixed by the
 * constructor.
 */
package app.home3

import app.cache.CacheKeyRequest
import app.cache.CacheKeyValue
import app.prefs.PrefsStore
import app.util.FileUtils
import app.worker.WorkerQueue
import `in`.quaralix.prep.data.dto.home.HomeModel

class HomeDataTask : FileUtils {

    // 0: load the home model for a key, otherwise fetch with a key/value payload
    private val kind: Int
    /**
     * The no-argument constructor leaves worker and storage unset, so they must be assigned before
     * execute or the lateinit access throws.
     */
    lateinit var worker: WorkerQueue
    lateinit var storage: PrefsStore

    constructor() {
        this.kind = 0
    }

    constructor(worker: WorkerQueue, storage: PrefsStore) {
        this.kind = 1
        this.worker = worker
        this.storage = storage
    }

    override suspend fun execute(request: Any?): Any {
        return if (kind == 0) {
            // request must be a CacheKeyRequest here, and any other type throws
            // ClassCastException.
            worker.fetch((request as CacheKeyRequest).key, HomeModel::class.java, storage)
        } else {
            val payload = request as CacheKeyValue
            worker.fetchWith(payload.key, payload.value, storage)
        }
    }
}
