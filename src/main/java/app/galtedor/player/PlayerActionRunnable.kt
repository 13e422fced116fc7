/*
 * Drives the player screen's timed and posted UI work: hiding controls on idle, updating the seek
 * bar and time labels, jumping between pager tabs, retrying playback and sending the live chat
 * state. Each instance performs one fixed action, and kind 5 posts a kind 1 instance to the UI
 * thread. Every branch reads the activity's shared fields, such as player state, the
 * isUserTouching flag, binding views and iconNames, so it must run while the activity and its
 * binding are alive.
 */
package app.galtedor.player

import android.view.View
import android.widget.LinearLayout
import app.binding.DetailScreenBinding
import com.amazonaws.ivs.player.Player
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.playerview.PlayerViewModel
import `in`.quaralix.prep.ui.component.playerview.development.GalteDorPlayerActivity
import `in`.quaralix.prep.views.animation.Techniques
import `in`.quaralix.prep.views.animation.YoYo
import formatting.formatTime
import java.util.concurrent.TimeUnit

// Runs one of several player UI actions, selected by kind.
class PlayerActionRunnable(private val activity: GalteDorPlayerActivity, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // Kind 0 hides the controls only when the player is not playing, the user is not
                // touching and the playlist is hidden.
                if (!activity.isUserTouching && activity.player.state != Player.State.PLAYING && activity.playlistRecyclerView.visibility == View.GONE) {
                    activity.hideControls()
                    activity.setFullscreenUi()
                }
            }
            1 -> {
                // The values are read from the player in milliseconds.
                val duration: Long = activity.player.getDuration()
                val position: Long = activity.player.getPosition()
                val playerPosition: Long = activity.player.getPosition()
                val bufferedPosition = activity.player.getBufferedPosition()
                // The current position is also stored in the shared LargeDataHandler singleton, so
                // other screens can read the playback time.
                LargeDataHandler.getInstance()!!.setCurrentPlayerTime(activity.player.getPosition())
                // Reschedules itself once per second
                val delay: Long = TimeUnit.SECONDS.toMillis(1)
                // The delay is 1000 ms, so while this keeps being posted the labels refresh about
                // once per second.
                activity.removeHandler!!.postDelayed(activity.hideRunnable, delay)
                // With a known duration the bar shows the position and the buffered position as
                // millisecond ints; for example, 95,000 ms played and 120,000 ms buffered give
                // progress 95000 and secondary progress 120000.
                if (duration > 0) {
                    activity.seekBar.setProgress(playerPosition.toInt())
                    activity.seekBar.setSecondaryProgress(bufferedPosition.toInt())
                    (activity.binding as DetailScreenBinding).positionText.setText(
                        formatTime(
                            activity.player.getPosition()
                        )
                    )
                    (activity.binding as DetailScreenBinding).durationText.setText(
                        formatTime(
                            activity.player.getDuration()
                        )
                    )
                } else if (activity.isLive) {
                    activity.seekBar.setProgress(100)
                    activity.seekBar.setSecondaryProgress(100)
                    activity.seekBar.setEnabled(false)
                }
            }
            2 -> {
                // The tab is found by its icon name, so the page order must match the order of
                // iconNames.
                val index = activity.iconNames.indexOf("ic_native_feedback")
                (activity.binding as DetailScreenBinding).pager2.setCurrentItem(index)
            }
            3 -> {
                (activity.binding as DetailScreenBinding).pager2.setCurrentItem(0)
                if (activity.playlistAdapter != null) {
                    activity.playlistAdapter!!.setSelectedPosition(0)
                }
            }
            4 -> {
                // The retry restarts playback only if the player is still IDLE; in every case it
                // clears retryScheduled, so another retry can be scheduled.
                if (activity.player.state != Player.State.IDLE) {
                    activity.retryScheduled = false
                } else {
                    activity.lockAnimating = false
                    activity.setLockedOverlay(false)
                    activity.startPlayback()
                    activity.retryScheduled = false
                }
            }
            5 -> {
                // The kind 1 update touches views, so it is posted to the UI thread rather than
                // run on the calling thread.
                activity.runOnUiThread(
                    PlayerActionRunnable(
                        activity,
                        1
                    )
                )
            }
            // The share icon fades in over 1000 ms, and the listener is attached before playOn
            // starts the animation.
            6 -> YoYo.with(Techniques.FadeIn).duration(1000)
                .withListener(AnimatorActionListener(activity, 1)).playOn(
                    (activity.binding as DetailScreenBinding).shareIcon
                )
            // Kind 7 is the auto-hide for active playback: it needs the player PLAYING, no touch,
            // and both the playlist and the messaging panel hidden.
            7 -> if (!activity.isUserTouching && activity.player.state == Player.State.PLAYING && activity.playlistRecyclerView.visibility == View.GONE && ((activity.binding as DetailScreenBinding).messagingBinding.root as LinearLayout).visibility == View.GONE) {
                activity.hideControls()
                activity.setFullscreenUi()
            }
            8 -> {
                // Overlays and the card container are hidden first, then the pager and the
                // playlist selection both move to the ask-doubt tab so the two stay in step.
                activity.hideOverlays()
                (activity.binding as DetailScreenBinding).cardContainer.setVisibility(View.GONE)
                (activity.binding as DetailScreenBinding).pager2.setCurrentItem(
                    activity.iconNames.indexOf("ic_native_ask_doubt")
                )
                if (activity.playlistAdapter != null) {
                    activity.playlistAdapter!!.setSelectedPosition(
                        activity.iconNames.indexOf(
                            "ic_native_ask_doubt"
                        )
                    )
                }
                // A failure while hiding the keyboard is ignored, so the tab switch still stands.
                try {
                    GalteDorPlayerActivity.hideKeyboard(
                        activity
                    )
                } catch (e: Exception) {
                }
            }
            // Submits the chat state when all live stream chat data is present
            else -> {
                val liveStreamData = LargeDataHandler.getInstance()?.playerModel?.liveStreamData
                val chat = liveStreamData?.chat
                // Nothing is sent if the live data or chat is missing, or if the chat URL is
                // blank.
                if (liveStreamData != null && chat != null && !chat.getChatsUrl.isBlank()) {
                    // An empty chat state is sent as "0".
                    (activity.viewModel as PlayerViewModel).submitForm(
                        chat.getChatsUrl,
                        mapOf(
                            Pair("state", if (chat.state != "") chat.state else "0"),
                            Pair("doubtstate", liveStreamData.doubtstate)
                        )
                    )
                }
            }
        }
    }
}
