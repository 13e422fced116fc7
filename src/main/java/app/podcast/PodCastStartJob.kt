/*
 * Passes every event from ChannelFlow(AppDispatchers.events, 15) to podCastUpdateJob. The call
 * suspends while the flow emits.
 */
package app.podcast

import androidx.annotation.MainThread
import app.callbacks.ChannelFlow
import app.events.AppDispatchers
import `in`.quaralix.prep.ui.component.podcast.PodCastListActivity
import kotlinx.coroutines.flow.collectLatest

@MainThread
suspend fun PodCastListActivity.podCastStartJob()  {

    ChannelFlow(AppDispatchers.events, 15).collectLatest { event ->
        podCastUpdateJob(event)
    }

}
