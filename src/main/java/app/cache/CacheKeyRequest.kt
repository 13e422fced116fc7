package app.cache

/** Asks the home cache for the value stored under [key]. */
class CacheKeyRequest(val key: String)
