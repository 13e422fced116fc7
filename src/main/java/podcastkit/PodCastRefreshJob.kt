package podcastkit

import android.view.View
import app.binding.ToolbarScreenBinding
import app.callbacks.ChannelFlow
import app.events.AppDispatchers
import `in`.quaralix.prep.data.eventbus.ToggleControl
import `in`.quaralix.prep.ui.component.podcast.PodCastListActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlin.coroutines.Continuation

/**
 * The podcast screen's third job: for the life of its scope, each play/pause toggle from the
 * service (channel 16 carries ToggleControl) marks the podcast now loaded, shows "Buffering..."
 * while it buffers, and redraws the list so the playing row stands out.
 */
class PodCastRefreshJob(
    private val activity: PodCastListActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        ChannelFlow(AppDispatchers.events, 16).collectLatest { value ->
            val toggle = value as ToggleControl
            activity.playingAudioUrl = toggle.url
            val status = (activity.binding as ToolbarScreenBinding).adContainer.statusText
            if (toggle.isBuffering) {
                status.text = "Buffering..."
                status.visibility = View.VISIBLE
            } else {
                status.visibility = View.GONE
            }
            activity.podCastAdapter?.notifyDataSetChanged()
        }
    }
}
