package actor

import app.ui3.ComponentHolder
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.ensureActive

/**
 * Drains the actor's queue (holder.tertiary) into its handler (holder.secondary) until the count
 * of queued messages (holder.quaternary) falls back to 0.
 */
class MessageConsumer(private val holder: ComponentHolder) {
    suspend fun consume() {
        @Suppress("UNCHECKED_CAST")
        val queue = holder.tertiary as Channel<Any?>
        val handler = holder.secondary as MessageHandler
        val remaining = holder.quaternary as AtomicInteger
        do {
            coroutineContext.ensureActive()
            handler.handle(queue.receive() as ActorMessage)
        } while (remaining.decrementAndGet() != 0)
    }
}
