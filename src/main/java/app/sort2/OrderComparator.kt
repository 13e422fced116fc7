/*
 * Orders Comparable values ascending in mode 0 and descending in any other mode, so compare(1, 2)
 * is negative in mode 0 and positive in mode 1. reversed returns the shared companion instance
 * with the opposite order.
 */
package app.sort2

class OrderComparator(val mode: Int) : Comparator<Comparable<Any>> {

    override fun reversed(): Comparator<Comparable<Any>> {
        return when (mode) {
            0 -> reverseOrder
            else -> naturalOrder
        }
    }

    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        return when (mode) {
            0 -> a.compareTo(b)
            else -> b.compareTo(a)
        }
    }

    companion object {
        val naturalOrder: OrderComparator = OrderComparator(0)
        val reverseOrder: OrderComparator = OrderComparator(1)
    }
}
