package app.flashcards

import app.callbacks.ChannelFlow
import app.events.AppDispatchers
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the filtered app events and hands each one to the fragment's event handler.
 */
suspend fun FlashCardsLoadCoroutine(fragment: FlashCardsFragment2)
{
    fun updateUI() = CardEventHandler(fragment)

    // Only events passing the filter with code 18 are handled, and collectLatest drops the
    // handling of an event once a newer one arrives.
    val eventFlow = ChannelFlow(AppDispatchers.eventFlow, 18)
    eventFlow.collectLatest(updateUI())
}
