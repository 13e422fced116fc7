package app.resources

/** Releases what obj holds. */
interface Releasable {
    fun releaseResource(obj: Any)
}

/** A resource that can be released. */
interface ReleasableResource {
    fun release()
}
