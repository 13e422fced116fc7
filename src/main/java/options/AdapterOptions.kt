package options

/**
 * Layout of a "view all" list (LIST or GRID), passed to the list adapter as its item callback;
 * the expanded list has no item callback of its own, so invoking it does nothing.
 */
enum class AdapterOptions : (Any?) -> Unit {
    LIST,
    GRID;

    override fun invoke(item: Any?) {}
}
