package app.podcast

import androidx.annotation.MainThread
import app.binding.ToolbarScreenBinding
import app.events.AppDispatchers
import `in`.quaralix.prep.data.eventbus.PlayerInfos
import `in`.quaralix.prep.ui.component.podcast.PodCastListActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The podcast screen's player follows the service: each snapshot it publishes (every second while
 * a podcast plays, and when it stops) names the podcast held and shows its position and, once the
 * player knows it, its length, as mm:ss, and moves the seek bar to its percentage (not while a
 * finger holds the bar). So a screen opened while a podcast plays shows it too.
 */
@MainThread
suspend fun PodCastListActivity.podCastProgressJob() {
    fun time(ms: Long) = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(ms), TimeUnit.MILLISECONDS.toSeconds(ms) % 60)
    AppDispatchers.events.filterIsInstance<PlayerInfos>().collectLatest { info ->
        val player = (binding as ToolbarScreenBinding).adContainer
        // first: the bar's change listener writes the bar's time into titleText, named again below
        if (!player.seekBar.isPressed) player.seekBar.progress = info.percentage.toInt()
        player.titleText.text = info.playingString
        player.currentTimeText.text = time(info.currentTime)
        if (info.totalTime > 0) player.durationText.text = time(info.totalTime)
    }
}
