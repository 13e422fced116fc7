/*
 * Runs one of several UI or playback tasks on a NativeVideoPlayerActivity, picked by the integer
 * mode fixed at construction. The tasks are: fading in an icon, showing controls, moving the pager
 * and icon highlight, retrying player preparation, refreshing the seek bar and time labels,
 * opening the ask-doubt page, and requesting chats through PlayerViewModel. Each branch reads its
 * conditions from the activity's fields and player, and writes results back to the activity. The
 * runnable keeps no state of its own besides the activity and mode. It touches views, so it must
 * run on the main thread.
 */
package app.playerview

import android.view.View
import android.widget.LinearLayout
import androidx.media3.common.Player
import app.binding.PlayerBinding2
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.playerview.NativeVideoPlayerActivity
import `in`.quaralix.prep.ui.component.playerview.PlayerViewModel
import `in`.quaralix.prep.views.animation.Techniques
import `in`.quaralix.prep.views.animation.YoYo
import java.util.concurrent.TimeUnit

/**
 * Any mode other than 0 to 7 falls through to the chat request branch.
 */
class ActivityTaskRunnable(
    private val activity: NativeVideoPlayerActivity,
    private val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                // Fade in the right icon.
                YoYo.with(Techniques.FadeIn)
                    .duration(1000L)
                    .withListener(VideoPlayerListener(activity, 1))
                    .playOn((activity.binding as PlayerBinding2).iconRight)
            }

            // Mode 1 only acts while the player is paused, and mode 2 only while it is playing.
            1 -> {
                // Controls are shown only when autoplay is off, the playlist is hidden and the player
                // is not playing.
                if (!activity.isAutoPlayEnabled && !activity.player.isPlaying && activity.playlistRecyclerView.visibility == View.GONE) {
                    activity.showPlayerControls()
                    activity.hideSystemUi()
                }
            }

            2 -> {
                // Same as mode 1 but while playing, and it also waits until the notification
                // container is hidden.
                if (!activity.isAutoPlayEnabled && activity.player.isPlaying && activity.playlistRecyclerView.visibility == View.GONE &&
                    ((activity.binding as PlayerBinding2).notificationHelper.container as LinearLayout).getVisibility() == View.GONE
                ) {
                    activity.showPlayerControls()
                    activity.hideSystemUi()
                }
            }

            3 -> {
                // Update the pager: set the first page and highlight the corresponding icon.
                (activity.binding as PlayerBinding2).pager.setCurrentItem(0)
                // iconAdapter is nullable, so when it is absent the pager still moves but no icon
                // is highlighted.
                activity.iconAdapter?.setSelectedPosition(0)
            }

            4 -> {
                // Update the pager: switch to the native feedback page.
                val nativeFeedbackPosition =
                    activity.sectionNames.indexOf("ic_native_feedback")
                (activity.binding as PlayerBinding2).pager.setCurrentItem(nativeFeedbackPosition)
            }

            5 -> {
                // A retry goes ahead only when the player is idle; in every path the retry flag is
                // cleared so another can be scheduled.
                if (activity.player.playbackState != Player.STATE_IDLE) {
                    activity.isRetryScheduled = false
                    return
                }
                // The pulse flag and toolbar animation are cleared before the source is prepared
                // again.
                activity.isPulseRunning = false
                activity.setToolbarAnimating(false)
                activity.preparePlayerSource()
                activity.isRetryScheduled = false
            }

            6 -> {
                val timeline = activity.player.currentTimeline
                // The timeline is only read when it is not empty and a period holder exists.
                if (!timeline.isEmpty && activity.playbackEventLogger != null) {
                    // Timeline.getPeriod fills the passed object with the current period's data,
                    // and false skips setting its id and uid.
                    timeline.getPeriod(
                        activity.player.currentPeriodIndex,
                        activity.playbackEventLogger!!,
                        false
                    )
                }
                // The branch depends on whether the launching intent's extras hold "file_dir".
                // With it, progress spans several media items; without it, the time labels are
                // refreshed from the content position.
                if (activity.intent.extras!!.containsKey("file_dir")) {
                    activity.syncSeekTime()
                    if (activity.playWhenReady) {
                        // Schedules progressRunnable one second (1000 ms) later, but only while
                        // playWhenReady is set.
                        activity.progressHandler!!.postDelayed(
                            activity.progressRunnable,
                            TimeUnit.SECONDS.toMillis(1)
                        )
                        if (!activity.isAutoPlayEnabled) {
                            if (activity.player.currentMediaItemIndex == 0) {
                                // For the first item, percent is position over total duration; for
                                // example 30000 of 120000 gives 25.
                                activity.seekBar.setProgress((activity.player.currentPosition * 1f / activity.videoDurationMs * 100).toInt())
                            } else {
                                // With a nonzero item index the window offset windowDurationMs
                                // times the index is added first; for example 10000 plus 60000 times 1, out
                                // of 120000, gives 58.
                                activity.seekBar.setProgress(((activity.player.currentPosition + activity.windowDurationMs * activity.player.currentMediaItemIndex) * 1f / activity.videoDurationMs * 100).toInt())
                            }
                        }
                    }
                } else {
                    val position = activity.player.contentPosition
                    // Remaining time is the total minus the content position; for example 120000
                    // minus 45000 gives 75000 for the time-left label.
                    val duration = activity.videoDurationMs - position
                    activity.updateCurrentTimeLabel(position)
                    activity.updateTimeLeftLabel(duration)
                    if (activity.playWhenReady) {
                        activity.progressHandler!!.postDelayed(
                            activity.progressRunnable,
                            TimeUnit.SECONDS.toMillis(1)
                        )
                        if (!activity.isAutoPlayEnabled) {
                            activity.seekBar.setProgress((activity.player.currentPosition * 1f / activity.videoDurationMs * 100).toInt())
                            // The secondary progress shows the buffered share on the same scale;
                            // for example 60000 buffered of 120000 gives 50.
                            activity.seekBar.setSecondaryProgress((activity.player.getBufferedPosition() * 1f / activity.videoDurationMs * 100).toInt())
                        }
                    }
                }
            }

            7 -> {
                // Pager and icon adapter take the same index of "ic_native_ask_doubt", so the open
                // page and the highlighted icon match.
                activity.hideSeekControls()
                (activity.binding as PlayerBinding2).cardView.setVisibility(View.GONE)
                (activity.binding as PlayerBinding2).pager.setCurrentItem(
                    activity.sectionNames
                        .indexOf("ic_native_ask_doubt")
                )
                activity.iconAdapter
                    ?.setSelectedPosition(
                        activity.sectionNames
                            .indexOf("ic_native_ask_doubt")
                    )
                // An exception while hiding the keyboard is swallowed, so the page switch made
                // above still stands.
                try {
                    NativeVideoPlayerActivity.hideKeyboard(activity)
                } catch (ignored: java.lang.Exception) {
                }
            }

            else -> {
                // Request the chats with the current chat state and doubt state via the view model.
                val chatsUrl = LargeDataHandler.instance
                    ?.playerModel?.liveStreamData?.chat?.getChatsUrl
                // All three values come from a null-safe chain on LargeDataHandler.instance. A
                // null anywhere, or a blank chats URL, sends no request.
                val state = LargeDataHandler.instance
                    ?.playerModel?.liveStreamData?.chat?.state
                val doubtstate = LargeDataHandler.instance
                    ?.playerModel?.liveStreamData?.doubtstate
                if (chatsUrl != null && state != null && doubtstate != null && !chatsUrl.isBlank()) {
                    // An empty state is sent as "0"; otherwise state and doubtstate are passed
                    // through unchanged.
                    if (state != "") {
                        (activity.viewModel as PlayerViewModel)
                            .submitForm(
                                chatsUrl,
                                mapOf(
                                    Pair("state", state),
                                    Pair("doubtstate", doubtstate)
                                )
                            )
                    } else {
                        (activity.viewModel as PlayerViewModel)
                            .submitForm(
                                chatsUrl,
                                mapOf(
                                    Pair("state", "0"),
                                    Pair("doubtstate", doubtstate)
                                )
                            )
                    }
                }
            }
        }
    }
}
