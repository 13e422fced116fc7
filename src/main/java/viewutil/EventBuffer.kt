package viewutil

/**
 * Recent event batches, newest first. Only ids in [allowed] and not in [ignored] are buffered;
 * [batchCount] counts the batches added since the buffer was last emptied.
 */
object EventBuffer {
    @JvmField
    val ignored: MutableSet<Int?> = HashSet()

    @JvmField
    val allowed: MutableSet<Int?> = HashSet()

    @JvmField
    var batchCount = 0

    private val events = ArrayList<Any?>()

    @JvmStatic
    fun batch(): MutableList<Any?> = events
}
