package app.ordering

/** A comparison that goes on to the next stage only while every earlier stage is a tie. */
class ResultChain private constructor(private val result: Int) {
    fun compareInts(first: Int, second: Int): ResultChain = if (result != 0) this else ResultChain(first.compareTo(second))

    fun <T> compareWith(first: T, second: T, comparator: Comparator<in T>): ResultChain =
        if (result != 0) this else ResultChain(comparator.compare(first, second))

    fun result(): Int = result

    companion object {
        @JvmStatic
        fun of(result: Int): ResultChain = ResultChain(result)
    }
}
