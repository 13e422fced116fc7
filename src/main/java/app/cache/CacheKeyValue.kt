package app.cache

/** A value to store in the home cache under [key]. */
class CacheKeyValue(val key: String, val value: Any)
