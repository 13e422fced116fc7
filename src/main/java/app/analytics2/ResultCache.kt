/*
 * Builds the entry for a string key in a size-bounded cache of capacity 20 from the Analytics
 * store. It loads the store, returns null for empty keys, missing values or values whose l() is
 * zero, and stores or removes the value again. It then copies the store's cache and returns the
 * key's entry from that copy.
 */
package app.analytics2

import android.text.TextUtils
import app.checks.Checks
import app.scroll.SizedCache
import com.google.android.gms.internal.measurement.F_2
import com.google.android.gms.internal.measurement.x0_2

class ResultCache(val store: Analytics) : SizedCache(20) {
    override fun create(k: Any?): Any? {
        val key = (k as String)
        Checks.requireNotEmpty(key)
        val h = store
        h.ensureLoaded()
        Checks.requireNotEmpty(key)
        if (TextUtils.isEmpty(key))return null
        val stored=h.values.get(key) as x0_2?:return null
        if(stored.l()==0)return null
        if (!h.values.contains(key)||h.values.get(key)==null) {
            h.removeValue(key)
        } else {
            h.storeValue(key,h.values.get(key) as x0_2)
        }
        // Take a snapshot of the cache entries under its lock
        val cache = h.cache
        val snapshot = LinkedHashMap<Any?, Any?>()
        // Iterating only while holding cache.lock stops the copy from seeing a map being changed
        // by any code that takes the same lock.
        synchronized(cache.lock) {
            for (entry in cache.hashMap.map.entries) {
                snapshot.put(entry.key, entry.value)
            }
        }
        return snapshot.get(key) as F_2?
    }
}
