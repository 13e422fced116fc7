package filters

/** Events that are never sent: rules holds their names. */
object BlocklistFilter {
    @Volatile
    var enabled = false
    var rules: Set<String>? = null
}
