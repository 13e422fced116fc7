/*
 * Feeds ChannelFlow values to a LiveSessionCollector via collectLatest, which cancels unfinished
 * handling once a newer value arrives.
 */
package app.chat2

import app.callbacks.ChannelFlow
import app.events.AppDispatchers
import kotlinx.coroutines.flow.collectLatest

class LiveSessionCoroutine(
	val owner: LiveClassMockNotesFragment
) {
	suspend fun run() {
		ChannelFlow(AppDispatchers.events, 2).collectLatest(LiveSessionCollector(owner, null))
	}
}
