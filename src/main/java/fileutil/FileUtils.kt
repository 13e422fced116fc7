package fileutil

/** The indices from from (inclusive) to to (exclusive). */
object FileUtils {
    @JvmStatic
    fun range(from: Int, to: Int): IntRange = from until to
}
