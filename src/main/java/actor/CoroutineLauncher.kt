package actor

import app.ui3.ComponentHolder
import kotlinx.coroutines.channels.Channel
import topics.TopicList

/**
 * Runs when the actor's scope completes: tells the topic list, closes the queue (holder.tertiary)
 * and hands every message still queued back as undelivered.
 */
class CoroutineLauncher(private val topicList: TopicList, private val holder: ComponentHolder) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        topicList.onComplete(cause)
        @Suppress("UNCHECKED_CAST")
        val queue = holder.tertiary as Channel<Any?>
        queue.close(cause)
        while (true) {
            val message = queue.tryReceive().getOrNull() ?: break
            topicList.onUndelivered(message as ActorMessage, cause)
        }
    }
}
