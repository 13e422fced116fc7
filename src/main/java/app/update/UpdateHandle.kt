package app.update

/** Pending update messages: post, replace, remove, clear, or flush them. */
interface UpdateHandle {
    fun postMessage(message: UpdateMessage?)

    fun replaceMessage(message: UpdateMessage?)

    fun removeMessage(message: UpdateMessage?)

    fun clearMessages()

    fun flushMessages()
}
