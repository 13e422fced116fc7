/*
 * An LRU cache that charges each entry the size sizeInKb reports for its value. Keys must be
 * Strings, and eviction and miss creation do nothing.
 */
package app.cache

import android.util.LruCache
import com.clevertap.android.sdk.utils.sizeInKb

class ByteSizeLruCache(maxSize: Int) : LruCache<Any, Any>(maxSize) {

    override fun sizeOf(key: Any, value: Any): Int {
        key as String
        return value.sizeInKb()
    }

    override fun entryRemoved(evicted: Boolean, key: Any, oldValue: Any, newValue: Any?) { }

    override fun create(key: Any): Any? { return null }

}
