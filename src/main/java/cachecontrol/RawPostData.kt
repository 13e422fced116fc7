package cachecontrol

/** Post data kept as it is (raw) or encoded. */
class RawPostData(val raw: Boolean) {
    val parts = ArrayList<Any?>()
}
