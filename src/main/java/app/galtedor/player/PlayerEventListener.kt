/*
 * Passes IVS player callbacks on to GalteDorPlayerActivity, updating its views and the flags that
 * PlayerClickListener also reads. onVideoSizeChanged publishes the size and resizes the surface.
 * onError picks between a retry countdown and closing the screen for live streams. onStateChanged
 * recomputes playbackReady and drives the spinner, the overlays and the end-of-video reset, while
 * onDurationChanged sizes the seek bar. Retry state is shared: onError counts against maxRetries,
 * and a ready live stream resets retryCount to 0.
 */
package app.galtedor.player

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import app.binding.DetailScreenBinding
import androidx.core.content.ContextCompat
import com.amazonaws.ivs.player.Cue
import com.amazonaws.ivs.player.Player
import com.amazonaws.ivs.player.PlayerException
import com.amazonaws.ivs.player.Quality
import `in`.quaralix.prep.ui.component.playerview.development.GalteDorPlayerActivity
import androidx.media3.common.PlaybackException

class PlayerEventListener(val activity: GalteDorPlayerActivity) : Player.Listener() {
    override fun onVideoSizeChanged(width: Int, height: Int) {
        // The size is published before the surface is resized, so videoSizeData observers see the
        // same width and height passed to resizeSurface.
        activity.videoSizeData.setValue(Pair(width, height))
        val surfaceView = (activity.binding as DetailScreenBinding).surfaceView
        GalteDorPlayerActivity.resizeSurface(surfaceView, width, height)
    }

    override fun onQualityChanged(quality: Quality) {
    }

    override fun onError(exception: PlayerException) {
        val errorCode = exception.code
        try {
            // A 404 is handled only for live streams. It shows the start-soon message, hides
            // chipLayout1, pauses, and starts the countdown without checking retryCount. A 404 on
            // non-live content does nothing.
            if (errorCode == 404) {
                if (activity.isLive) {
                    activity.setLockedOverlay(false)
                    // The thumbnail loads only when the menu layout goes from GONE to VISIBLE, so
                    // repeated 404s do not reload it.
                    if ((activity.binding as DetailScreenBinding).menuLayout.visibility == View.GONE) {
                        (activity.binding as DetailScreenBinding).menuLayout.visibility = View.VISIBLE
                        activity.loadThumbnail()
                    }

                    (activity.binding as DetailScreenBinding).menuText.text = "Class will start soon....."
                    if ((activity.binding as DetailScreenBinding).chipLayout1.visibility == View.VISIBLE) {
                        (activity.binding as DetailScreenBinding).chipLayout1.visibility = View.GONE
                    }

                    activity.player.pause()
                    activity.retryCountdown()
                }
            } else if (!activity.isPremiere && activity.isLive) {
                if (activity.pipEnabled) {
                    (activity.binding as DetailScreenBinding).bindingInclude.statusView.setTextColor(
                        ContextCompat.getColor(activity.applicationContext, 2131099792)
                    )
                    activity.updatePlayIcon(false)
                }

                // While retryCount is below maxRetries, for example 2 of 3, a countdown starts. At
                // 3 of 3 a toast is shown and the activity finishes.
                if (activity.retryCount < activity.maxRetries) {
                    activity.retryCountdown()
                } else {
                    Toast.makeText(activity.applicationContext, "Network error try again...", Toast.LENGTH_LONG)
                        .show()
                    activity.finish()
                }
            }
        } catch (e: Exception) {}

        exception.errorMessage
        exception.code
    }

    override fun onStateChanged(state: Player.State) {
        // The flag is recomputed for every state before the switch. It is true only for READY with
        // a positive playback rate.
        activity.playbackReady = state == Player.State.READY && activity.player.playbackRate > 0.0f
        // Branches follow the ordinals of Player.State
        when (state.ordinal) {
            0 -> {
                activity.playPauseImageView.visibility = View.INVISIBLE
                activity.loadingProgressBar.visibility = View.VISIBLE
            }
            2 -> {
                // Without playbackReady, this branch only swaps the spinner for the play/pause
                // icon.
                if (activity.playbackReady) {
                    // hasLiveData decides whether actionsLayout (unless feedbackOnly) and
                    // buttonLayout (when hasFeedback) are shown or hidden. A ready live stream
                    // also enables PiP, locks the overlay and resets retryCount, so onError starts
                    // counting from zero again.
                    if (activity.hasLiveData) {
                        if (!activity.feedbackOnly) {
                            (activity.binding as DetailScreenBinding).actionsLayout.visibility = View.VISIBLE
                        }
                        if (activity.hasFeedback) {
                            (activity.binding as DetailScreenBinding).buttonLayout.visibility = View.VISIBLE
                        }
                        if (activity.isLive) {
                            activity.pipEnabled = true
                            activity.setLockedOverlay(true)
                            activity.retryCount = 0
                        } else {
                            activity.pipForced = true
                        }
                    } else {
                        if (!activity.feedbackOnly) {
                            (activity.binding as DetailScreenBinding).actionsLayout.visibility = View.GONE
                        }
                        if (activity.hasFeedback) {
                            (activity.binding as DetailScreenBinding).buttonLayout.visibility = View.GONE
                        }
                        if (!activity.isLive) {
                            activity.pipForced = true
                        }
                    }

                    // This consumes the flag set by click action 10 and refreshes the play icon
                    // once.
                    if (activity.speedDialogShown) {
                        activity.updatePlayIcon(true)
                        activity.speedDialogShown = false
                    }

                    // wasPlayingBeforeFocusLoss is set by the end-of-video branch below. While it
                    // is true, a ready state pauses playback instead of posting hideRunnable.
                    if (!activity.wasPlayingBeforeFocusLoss) {
                        // The new handler replaces removeHandler, so the end-of-video branch and
                        // click action 5 can remove this posting.
                        Handler(Looper.getMainLooper()).also { activity.removeHandler = it }.post(activity.hideRunnable)
                        activity.loadingProgressBar.visibility = View.GONE
                        activity.playPauseImageView.visibility = View.VISIBLE

                        if (activity.forwardButton.visibility == View.INVISIBLE || activity.backwardButton.visibility == View.INVISIBLE) {
                            GalteDorPlayerActivity.toggleControls(activity, false)
                        }
                    } else {
                        activity.pausePlayback()
                    }
                } else {
                    activity.loadingProgressBar.visibility = View.GONE
                    activity.playPauseImageView.visibility = View.VISIBLE
                }
            }
            4 -> {
                if (activity.screenLocked) {
                    activity.unlockLayer.visibility = View.GONE
                }
                try {
                    // If cancelling the ping timer throws, the trace is printed and the reset goes
                    // on.
                    activity.pingTimer?.cancel()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                activity.wasPlayingBeforeFocusLoss = true
                activity.loadingProgressBar.visibility = View.GONE
                if (!activity.isLive) {
                    activity.pipForced = false
                }
                // The pending hideRunnable is removed so it cannot run after showControls below.
                activity.removeHandler?.removeCallbacks(activity.hideRunnable)
                activity.updatePlayIcon(false)
                try {
                    // Rewinding to 0 and zeroing both seek-bar values leaves position 0, which
                    // click action 12 checks before restarting.
                    activity.player.seekTo(0L)
                } catch (e: PlaybackException) {
                }
                activity.player.pause()
                activity.seekBar.progress = 0
                activity.seekBar.secondaryProgress = 0
                GalteDorPlayerActivity.toggleControls(activity, true)
                activity.showControls()
                activity.setPlaybackSpeed(2)
                // For live streams the end is final: the menu shows the class-over message and
                // finishOnPip is set.
                if (activity.isLive) {
                    (activity.binding as DetailScreenBinding).menuLayout.visibility = View.VISIBLE
                    activity.loadThumbnail()
                    (activity.binding as DetailScreenBinding).menuText.text = "The class is over. The recorded video will be available shortly"
                    (activity.binding as DetailScreenBinding).chipLayout1.visibility = View.GONE
                    activity.finishOnPip = true
                }
            }
            1 -> {
                activity.loadingProgressBar.visibility = View.GONE
                activity.playPauseImageView.visibility = View.VISIBLE
            }
            else -> {}
        }
    }

    override fun onSeekCompleted(position: Long) {
    }

    override fun onDurationChanged(duration: Long) {
        // The guard reads player.duration rather than the argument. A non-positive value leaves
        // the seek bar's previous max in place.
        if (activity.player.duration > 0L) {
            activity.seekBar.max = duration.toInt()
        }
    }

    override fun onCue(cue: Cue) {
    }

    override fun onRebuffering() {
    }
}
