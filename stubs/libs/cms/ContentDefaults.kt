package cms

/** Defaults of the CMS enveloped-data parser in app.edge2.NetworkUtils: no parse flags are set. */
object ContentDefaults {
    @JvmField
    val flags: Int = 0
}
