package loader

/**
 * Stand-in for the file loader's request settings (the loader library is not served): whether a
 * notification shows, the key the app files the download under, and the address to fetch.
 */
open class ShowDetailClickListener {
    var showNotification: Boolean = false
    var downloadKey: String = ""
    var collapseReplyThread: String = ""
}
