/*
 * Builds a PodcastContoller from the holder's second view text with " mins" removed and from the
 * adapter item at position, then posts it on the event bus.
 */
package playback2

import android.widget.TextView
import app.adapter.MixedListAdapter
import app.events.AppDispatchers
import app.ui.cards.CardItemHolder
import `in`.quaralix.prep.data.eventbus.PodcastContoller

internal suspend fun CardItemHolder.startPodcastCoroutine(
    repository: MixedListAdapter,
    position: Int,
) {

    // Entry 1 of the item is passed before entry 0, and items must be non-null here.
    val podcastContoller = PodcastContoller(
        (holder.secondView as TextView).text.toString().replace(" mins", ""),
        (repository.items!![position] as List<*>)[1].toString(),
        (repository.items!![position] as List<*>)[0].toString(),
    )
    AppDispatchers.eventBusPost(podcastContoller)
}
