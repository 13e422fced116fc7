package profile

/** Makes the empty containers a loader fills. */
interface ProfileLoader {
    fun createList(): Any

    fun createCollection(): Any
}
