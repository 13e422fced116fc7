/*
 * Collects ChannelFlow(AppDispatchers.events, 14) for as long as the caller's coroutine runs. Each
 * event must be a Boolean, or the cast throws. true shows adNoInternetIcon and false hides it.
 */
package app.podcast

import android.view.View
import androidx.annotation.MainThread
import app.binding.ToolbarScreenBinding
import app.callbacks.ChannelFlow
import app.events.AppDispatchers
import `in`.quaralix.prep.ui.component.podcast.PodCastListActivity
import kotlinx.coroutines.flow.collectLatest

@MainThread
suspend fun PodCastListActivity.podCastLoadJob() {

    ChannelFlow(AppDispatchers.events, 14).collectLatest { value ->
        if (value as Boolean) {
            (binding as ToolbarScreenBinding).adContainer.adNoInternetIcon.setVisibility(View.VISIBLE)
        } else {
            (binding as ToolbarScreenBinding).adContainer.adNoInternetIcon.setVisibility(View.GONE)
        }
    }

}
