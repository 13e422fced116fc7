package topics

import actor.ActorMessage

/** Told when an actor ends, and of each message it could not deliver. */
interface TopicList {
    fun onComplete(cause: Throwable?)

    fun onUndelivered(message: ActorMessage, cause: Throwable?)
}
