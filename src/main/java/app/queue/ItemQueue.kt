package app.queue

/** Items queued in order over the given list. */
class ItemQueue(val items: MutableList<Any?>) {
    fun add(item: Any?) = items.add(item)
    fun poll(): Any? = if (items.isEmpty()) null else items.removeAt(0)
}
