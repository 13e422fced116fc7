package options

/**
 * Layout of a "view all" list (LIST or GRID), passed to the list adapter as its item callback;
 * the expanded list has no item callback of its own, so invoking either does nothing.
 */
object AdapterOptions {
    @JvmField
    val LIST: (Any?) -> Unit = {}

    @JvmField
    val GRID: (Any?) -> Unit = {}
}
