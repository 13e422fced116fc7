package cachecontrol

/** Something whose cache can be cleared. */
interface CacheController {
    fun clearCache()
}
