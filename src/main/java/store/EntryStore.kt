package store

/**
 * The keyed entries a QuizRecyclerListener built from a kind alone keeps as its target, for the
 * kinds other than 7 and 27. No branch of the listener reads them.
 */
class EntryStore {
    @JvmField
    val entries: MutableMap<Any?, Any?> = LinkedHashMap()
}
