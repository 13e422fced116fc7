package sizing

/** Rough size of a cached value: characters, bytes or elements; 1 for anything else, 0 for null. */
object Sizes {
    @JvmStatic
    fun estimate(value: Any?): Int = when (value) {
        null -> 0
        is CharSequence -> value.length
        is ByteArray -> value.size
        is Collection<*> -> value.size
        is Map<*, *> -> value.size
        is Array<*> -> value.size
        else -> 1
    }
}
