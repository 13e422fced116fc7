package app.chat2

import app.callbacks.ChannelFlow
import app.events.AppDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class LoadMessagesCoroutine(
    private val fragment: CommunityChatFragment
) : SuspendingJob {

    override suspend fun CoroutineScope.invoke() {

        // Wraps the shared event flow; collectLatest below drops stale work when events arrive
        // quickly.
        val flow = ChannelFlow(AppDispatchers.eventFlow, 1)

        // A newer event cancels the handling of the previous one.
        flow.collectLatest(MessageEventHandler(fragment))
    }
}
