package listeners

/** A listener registration that can be released. */
interface ListenerEvent {
    fun release()
}
