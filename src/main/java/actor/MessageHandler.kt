package actor

/** Handles one actor message at a time, in order. */
interface MessageHandler {
    suspend fun handle(message: ActorMessage)
}
