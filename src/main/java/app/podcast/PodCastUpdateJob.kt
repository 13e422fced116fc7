/*
 * Handles a selected PodcastContoller: it shows the title, and the first time it reveals the mini
 * player and gives the list a bottom margin of 50. If the podcast is already the service's current
 * URL, it only toggles playback. Otherwise it resets the time labels and starts PodCastService
 * with the URL and title.
 */
package app.podcast

import android.content.Intent
import android.widget.RelativeLayout
import androidx.annotation.MainThread
import app.binding.ToolbarScreenBinding
import player.DurationUtil
import `in`.quaralix.prep.data.eventbus.PodcastContoller
import `in`.quaralix.prep.ui.component.podcast.PodCastListActivity
import `in`.quaralix.prep.ui.component.podcast.service.PodCastService

@MainThread
fun PodCastListActivity.podCastUpdateJob(event: Any?) {

    val contoller = event as PodcastContoller
    (binding as ToolbarScreenBinding).adContainer.titleText.setText(contoller.title)

    if ((binding as ToolbarScreenBinding).adContainer.miniPlayerLayout.visibility == RelativeLayout.GONE) {

        (binding as ToolbarScreenBinding).adContainer.miniPlayerLayout.visibility = RelativeLayout.VISIBLE
        val view = (binding as ToolbarScreenBinding).recyclerView
        PodCastListActivity.applyBottomMargin(this, view, 50)

    }


    // This is null when no service is bound. The check below then fails, unless the podcast's URL
    // is also null, and a fresh start is sent.
    val startService = if (serviceBinding != null) DurationUtil.currentPodcastUrl() else null

    if (startService.equals(contoller.url, ignoreCase = false)) {

        if (serviceBinding != null) {
            DurationUtil.togglePlayPause(DurationUtil.isPlaying())
        }
    } else {



        // The activity's playingAudioTime keeps the podcast's time, which is also shown as the
        // duration.
        playingAudioTime = contoller.time
        (binding as ToolbarScreenBinding).adContainer.durationText.setText(playingAudioTime)

        (binding as ToolbarScreenBinding).adContainer.currentTimeText.setText("00:00")
        (binding as ToolbarScreenBinding).adContainer.statusText.setText("Buffering...")
        val intent = Intent(this, PodCastService::class.java)
        intent.putExtra("podcast", contoller.url)
        intent.putExtra("podcastTitle", contoller.title)
        intent.setAction("in.quaralix.jaiib.action.startforeground")
        startService(intent)
    }

}
