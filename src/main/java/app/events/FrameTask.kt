package app.events

/**
 * A one-time event carried by LiveData: EventObserver hands its content on once, and any later
 * observer (after a configuration change, say) gets null from fetchEvent.
 */
open class FrameTask(private val content: Any?) {

    var handled = false
        private set

    /** The content the first time it is asked for, null after that. */
    fun fetchEvent(): Any? {
        if (handled) return null
        handled = true
        return content
    }

    /** The content, whether or not it was handled. */
    fun peekContent(): Any? = content
}
