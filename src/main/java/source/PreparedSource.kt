package source

/** A prepared media period: groups may be read only after assertPrepared. */
interface PreparedSource {
    interface Groups {
        val items: List<Any?>
    }

    val groups: Groups

    fun assertPrepared()
}
