package sorting

/** List outlines: first element or a default, and the last element. */
object CollectionHelpers {
    @JvmStatic
    fun firstOrDefault(items: List<*>, defaultValue: Any?): Any? = if (items.isEmpty()) defaultValue else items[0]

    @JvmStatic
    fun last(items: List<*>): Any? = items.last()
}
