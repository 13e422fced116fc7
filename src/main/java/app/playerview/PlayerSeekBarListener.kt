/*
 * Drives the seek bars of four player screens picked by kind: 0 NativeVideoPlayerActivity, 1
 * GalteDorPlayerActivity, 2 IvsPlayerActivity, and any other value PodCastListActivity. For kinds
 * 0 to 2, touch start stops the controls from auto-hiding and touch end re-arms that. Progress
 * changes seek at once, but the podcast screen only updates a time label there and seeks on
 * release. Kinds 0 and 1 act only on user changes, whereas kind 2 and podcasts also react to
 * programmatic ones. target is cast per kind, so a mismatched pair throws ClassCastException.
 */
package app.playerview

import android.content.Context
import android.widget.SeekBar
import android.widget.TextView
import app.base.BaseActivity
import app.binding.ToolbarScreenBinding
import app.podcast.PodCastServiceHolder
import `in`.quaralix.prep.ui.component.playerview.NativeVideoPlayerActivity
import `in`.quaralix.prep.ui.component.playerview.development.GalteDorPlayerActivity
import `in`.quaralix.prep.ui.component.playerview.ivsplayer.IVSViewModel
import `in`.quaralix.prep.ui.component.playerview.ivsplayer.IvsPlayerActivity
import `in`.quaralix.prep.ui.component.podcast.PodCastListActivity
import utils.JsonUtils
import androidx.media3.common.PlaybackException
import timing.DurationUtil
import java.util.Locale
import java.util.concurrent.TimeUnit

class PlayerSeekBarListener(
    val target: BaseActivity,
    val kind: Int
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        val activity = target
        when (kind) {
            0 -> if (fromUser) {
                val nativeVideoPlayerActivity = (activity as NativeVideoPlayerActivity)
                nativeVideoPlayerActivity.isAutoPlayEnabled=true

                // With a file_dir extra the absolute position is split into a window index and an
                // offset inside it; null extras make the !! throw.
                if (nativeVideoPlayerActivity.intent.extras!!.containsKey("file_dir")) {
                    nativeVideoPlayerActivity.syncSeekTime()
                    // Worked example: progress 50 of videoDurationMs 600000 gives 300000; with
                    // windowDurationMs 120000 the window is 2 and the offset 300000 − 240000 =
                    // 60000, so seekTo(2, 60000).
                    var videoPosition = ((progress / 100.0f) * nativeVideoPlayerActivity.videoDurationMs).toLong()
                    val windowNumber = Math.floor((videoPosition / nativeVideoPlayerActivity. windowDurationMs).toDouble()).toInt()
                    if (windowNumber != 0) {
                        videoPosition -= windowNumber * nativeVideoPlayerActivity. windowDurationMs
                    }
                    try {
                        nativeVideoPlayerActivity.player.seekTo(windowNumber, videoPosition)
                    } catch (e: PlaybackException) {
                    }
                } else {
                    // The labels show the position read before this seek; the target is progress
                    // percent of videoDurationMs, e.g. 25 of 400000 gives 100000.
                    val currentTime = nativeVideoPlayerActivity.player.getCurrentPosition()
                    val timeLeft = nativeVideoPlayerActivity.videoDurationMs - currentTime
                    nativeVideoPlayerActivity. updateCurrentTimeLabel(currentTime)
                    nativeVideoPlayerActivity. updateTimeLeftLabel(timeLeft)
                    nativeVideoPlayerActivity.player.seekTo((progress / 100.0f * nativeVideoPlayerActivity.videoDurationMs).toLong())
                }
            }
            // Unlike kind 0, progress is not scaled by any duration and goes to seekTo unchanged.
            1 -> if (fromUser) {
                (activity as GalteDorPlayerActivity).isSeeking = true
                activity.player.seekTo(progress.toLong())
            }
            2 -> {
                activity as IvsPlayerActivity
                // onSeekBarMoved runs for every change, including programmatic ones, before the
                // fromUser check.
                activity.onSeekBarMoved()
                if (fromUser) {
                    val model = activity.viewModel as IVSViewModel
                    // With no player, both the seek and the label update are skipped.
                    model.player?.seekTo(progress.toLong())
                    val player = model.player
                    // The position text follows the dragged bar at once.
                    if (player != null) model.progress.value = JsonUtils.formatDuration(player.position)
                }
            }
            else -> {
                activity as PodCastListActivity
                if (activity.serviceBinding != null &&
                    !java.lang.Long.valueOf(DurationUtil.progressToMillis(progress)).equals(-1)
                ) {
                    val currentSeekTime =
                        if (activity.serviceBinding != null) DurationUtil.progressToMillis(progress) else null
                    // Update the text view with the new seek time.
                    currentSeekTime!!.let {
                        // Negative times leave the label as it was; e.g. 125000 ms gives 2 minutes
                        // and 125 − 120 = 5 seconds, shown as 02:05.
                        if (it >= 0) {
                            ((activity.binding as ToolbarScreenBinding).adContainer.titleText as TextView).text =
                                String.format(
                                    Locale.getDefault(),
                                    "%02d:%02d",
                                    TimeUnit.MILLISECONDS.toMinutes(it),
                                    TimeUnit.MILLISECONDS.toSeconds(it) -
                                            TimeUnit.MINUTES.toSeconds(
                                                TimeUnit.MILLISECONDS.toMinutes(it)
                                            )
                                )
                        }
                    }
                }
            }
        }
    }

    /**
     * The podcast kind has no branch, so touching its bar does nothing until release.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar) {
        val activity = target
        when (kind) {
            // removeCallbacksAndMessages(null) drops every pending message on the handler,
            // including a scheduled hide.
            0 -> {
                (activity as NativeVideoPlayerActivity).hideControlsHandler?.removeCallbacksAndMessages(null)
                // isAutoPlayEnabled stays true for the whole drag and is cleared again in
                // onStopTrackingTouch.
                activity.isAutoPlayEnabled=true
            }
            1 -> {
                (activity as GalteDorPlayerActivity).handler?.removeCallbacksAndMessages(null)
                activity.isSeeking = true
            }
            2 -> {
                activity as IvsPlayerActivity
                activity.setAutoHideEnabled(false)
            }
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        val activity = target
        when (kind) {
            0 -> {
                with(activity as NativeVideoPlayerActivity) {
                    // The timer is reset first; a new hide is scheduled only when the handler
                    // exists.
                    resetControlsTimer()
                    activity.isAutoPlayEnabled=false
                    if (hideControlsHandler != null) {
                        scheduleHideControls()
                    }
                }
            }
            1 -> {
                (activity as GalteDorPlayerActivity).cancelHideTimer()
                activity.isSeeking = false
                if(activity.handler != null){
                    activity.initHideTimer()
                }
            }
            2 -> {
                activity as IvsPlayerActivity
                activity.setAutoHideEnabled(true)
            }
            else -> {
                activity as PodCastListActivity
                // Saved podcast state is read from the olive_podcast preferences on every release.
                val app = activity.applicationContext.getSharedPreferences("olive_podcast", Context.MODE_PRIVATE)
                app.edit()

                // Seeking needs a saved podcast entry.
                if (app.getString("last_podcast", "")!!.length > 3) {
                    ((activity.binding as ToolbarScreenBinding).adContainer.subtitleText as TextView).text = "Buffering..."
                    if (activity.serviceBinding != null) {
                        val progress = seekBar.progress
                        val service = PodCastServiceHolder.service
                        if (service != null) {
                            val player = service.player
                            if (player != null) {
                                // Here progress is a percent of the player's duration, e.g. 40 of
                                // 1800000 ms gives 720000, stored on the service before seeking.
                                service.seekPosition = player.getDuration() * progress / 100
                                player.seekTo(service.seekPosition)
                            }
                        }
                    }
                } else {
                    // Without a saved entry the bar snaps back to 0 and no seek happens.
                    seekBar.setProgress(0)
                }
            }
        }
    }
}
