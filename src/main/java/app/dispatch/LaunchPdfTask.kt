/*
 * Feeds app events, wrapped by IndexedFlow with 15, to HighlightsEventAction; each newer event
 * cancels unfinished handling.
 */
package app.dispatch

import app.events.AppDispatchers
import app.currentaffairs.IndexedFlow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun LaunchPdfTask(self: HighlightsFragment) {
    IndexedFlow(AppDispatchers.eventFlow, 15).collectLatest(HighlightsEventAction(self, null))
}
