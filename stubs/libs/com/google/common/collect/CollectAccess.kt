package com.google.common.collect

// Access file for guava 33.3.1-android: the package-private helpers that an inlined
// ImmutableList.Builder (in app/dispatch5/ListActionCallback.kt) calls. Each forwards to guava.
object CollectAccess {
    @JvmStatic
    fun checkNonnegative(value: Int, name: String): Int = CollectPreconditions.checkNonnegative(value, name)

    @JvmStatic
    fun expandedCapacity(oldCapacity: Int, minCapacity: Int): Int =
        ImmutableCollection.Builder.expandedCapacity(oldCapacity, minCapacity)

    /** The first count elements as an ImmutableList, without a copy. */
    @JvmStatic
    fun <E> asImmutableList(count: Int, elements: Array<Any?>): ImmutableList<E> =
        ImmutableList.asImmutableList(elements, count)
}
