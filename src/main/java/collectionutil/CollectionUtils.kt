package collectionutil

/** Collection outlines: sorted copies and list copies. */
object CollectionUtils {
    @JvmStatic
    fun <T> sortedWith(items: Iterable<T>, comparator: Comparator<in T>): List<T> = items.sortedWith(comparator)

    @JvmStatic
    fun <T> toList(items: Iterable<T>): List<T> = items.toList()

    @JvmStatic
    fun <T> toArrayList(items: Iterable<T>?): ArrayList<T> = if (items == null) ArrayList() else ArrayList(items.toList())
}
