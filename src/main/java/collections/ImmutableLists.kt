package collections

import com.google.common.collect.ImmutableList

/** Guava's package-private list factories that app.edge.CallbackDispatcher.generate uses. */
object ImmutableLists {
    @JvmField
    val EMPTY: ImmutableList<Any?> = ImmutableList.of()

    /** The first size elements as an immutable list. */
    @JvmStatic
    fun create(size: Int, elements: Array<Any?>): ImmutableList<Any?> =
        if (size == 0) EMPTY else ImmutableList.copyOf(elements.copyOf(size).asList())
}
