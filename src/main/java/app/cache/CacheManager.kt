/*
 * Lazily creates two CounterHolder pools and two DiskCache instances and keeps them. Each one uses
 * double-checked locking on its own companion lock object with a @Volatile field, so concurrent
 * first callers build at most one instance per field. The pool sizes come from config.size, raised
 * to a floor. Each disk cache is built from the directory passed on the first call, and later
 * calls return that same cache whatever directory they pass.
 */
package app.cache

import sort.CounterHolder
import logging.Logger
import logging.LogConfig
import storage.DiskCache
import java.io.File
import kotlin.math.max

class CacheManager(
    @JvmField val config: CacheConfig,
    @JvmField val factory: Logger?
) {
    @Volatile
    @JvmField
    var bitmapPool: CounterHolder? = null
    @Volatile
    @JvmField
    var arrayPool: CounterHolder? = null
    @Volatile
    @JvmField
    var diskCache: DiskCache? = null
    @Volatile
    @JvmField
    var resourceDiskCache: DiskCache? = null

    fun getBitmapPool(): CounterHolder {
        // This unlocked check skips the lock once the pool exists; the second check inside the
        // lock stops two racing threads from both creating it.
        if (bitmapPool == null) {
            synchronized(bitmapPoolLock) {
                if (bitmapPool == null) {
                    // The floor is 20480. For example, a config.size of 10000 gives max(10000,
                    // 20480) = 20480, and 30000 stays 30000. toInt truncates values beyond Int
                    // range.
                    val minSizeKb = 20 * 1024L
                    val availableMemoryKb = max(config.size, minSizeKb).toInt()
                    if (factory != null) {
                        val level = LogConfig.level
                    }
                    bitmapPool = CounterHolder(availableMemoryKb, 1)
                }
            }
        }
        return bitmapPool!!
    }
    fun getArrayPool(): CounterHolder {
        if (arrayPool == null) {
            synchronized(arrayPoolLock) {
                if (arrayPool == null) {
                    // The array pool floor is 5120, a quarter of the bitmap pool floor, and it is
                    // also applied to config.size.
                    val minNonBitmapPoolSize = 5 * 1024L
                    val nonBitmapPoolSize = max(config.size, minNonBitmapPoolSize).toInt()
                    if (factory != null) {
                        val level = LogConfig.level
                    }
                    arrayPool = CounterHolder(nonBitmapPoolSize, 1)
                }
            }
        }
        return arrayPool!!
    }
    fun getDiskCache(dir: File): DiskCache {
        if (diskCache == null) {
            synchronized(diskCacheLock) {
                if (diskCache == null) {
                    // Here dir only matters on the first call; the capacity is 5 * 1024 = 5120,
                    // and the optional Logger is passed through.
                    diskCache = DiskCache(dir, 5 * 1024, factory)
                }
            }
        }
        return diskCache!!
    }
    fun getResourceDiskCache(dir: File): DiskCache {
        if (resourceDiskCache == null) {
            synchronized(resourceDiskCacheLock) {
                if (resourceDiskCache == null) {
                    resourceDiskCache = DiskCache(dir, 5 * 1024, factory)
                }
            }
        }
        return resourceDiskCache!!
    }

    companion object {
        @JvmField
        var instance: CacheManager? = null

        @JvmField
        val bitmapPoolLock = Any()
        @JvmField
        val arrayPoolLock = Any()
        @JvmField
        val diskCacheLock = Any()
        @JvmField
        val resourceDiskCacheLock = Any()
    }
}
