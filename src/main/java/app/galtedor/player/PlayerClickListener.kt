/*
 * Turns a click into one of the player screen's actions, chosen by the actionId given at
 * construction, so one listener class serves many views. Each branch reads or changes state held
 * on GalteDorPlayerActivity: binding views, player state, tabList, flags such as controlsVisible
 * and serviceBound, and the removeHandler/hideRunnable pair. For this reason the activity must be
 * fully set up before any click arrives. The overlay branches fade the overlay in when it is GONE,
 * and otherwise hide it and reset the PiP guideline. Ids outside 0 to 13 reach the else branch.
 */
package app.galtedor.player

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import app.binding.DetailScreenBinding
import app.videodownload.ui.DownloadController
import androidx.core.content.ContextCompat
import com.amazonaws.ivs.player.Player
import kotlinx.coroutines.launch
import `in`.quaralix.prep.ui.component.playerview.development.GalteDorPlayerActivity
import `in`.quaralix.prep.ui.component.playerview.download.service.DownloadService
import `in`.quaralix.prep.views.animation.Techniques
import `in`.quaralix.prep.views.animation.YoYo

/**
 * Each instance keeps a single actionId for its lifetime, so each view gets its own listener
 * carrying the id of its action.
 */
class PlayerClickListener(
    val activity: GalteDorPlayerActivity,
    val actionId: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (actionId) {
            0 -> {
                (activity.binding as DetailScreenBinding).cardContainer.visibility = View.GONE
                (activity.binding as DetailScreenBinding).pager2.currentItem = activity.tabList.indexOf("ic_native_ask_doubt")
                activity.playlistAdapter?.setSelectedPosition(activity.tabList.indexOf("ic_native_ask_doubt"))
                try {
                    // Any exception from hiding the keyboard is swallowed, so the tab switch above
                    // stands either way.
                    GalteDorPlayerActivity.hideKeyboard(activity)
                } catch (e: Exception) {
                }
            }

            1 -> activity.hideOverlays()

            2 -> {
                try {
                    GalteDorPlayerActivity.hideKeyboard(activity)
                } catch (e: Exception) {
                }
            }

            3 -> {
                if ((activity.binding as DetailScreenBinding).overlayLayout.visibility == View.GONE) {
                    // The fade-in starts only from GONE. AnimatorActionListener receives id 2, so
                    // the follow-up work after the animation is decided there.
                    YoYo.with(Techniques.FadeIn).duration(500L).withListener(AnimatorActionListener(activity, 2)).playOn((activity.binding as DetailScreenBinding).overlayLayout)
                } else {
                    (activity.binding as DetailScreenBinding).overlayLayout.visibility = View.GONE
                    // Hiding the overlay always goes with setGuidelineForPip(false), the same
                    // pairing used in branches 7, 8 and 9.
                    activity.setGuidelineForPip(false)
                }
            }

            4 -> {
                // bindService reports through serviceConnection later, on the main thread. A click
                // that triggers the bind therefore opens no dialog below unless serviceBound was
                // already true.
                if (!activity.serviceBound) {
                    activity.bindService(Intent(activity, DownloadService::class.java), activity.serviceConnection, Context.BIND_AUTO_CREATE)
                } else {
                    // When already bound, startService also starts the service, so it keeps
                    // running after an unbind.
                    activity.startService(Intent(activity, DownloadService::class.java))
                }

                if (activity.serviceBound) {
                    if (!activity.videoUrl.isNullOrEmpty()) {
                        val url = activity.videoUrl!!
                        // Example: a title of "Intro" and a uKey of 42 give the key "Intro^^^42".
                        val key = StringBuilder().append(activity.videoTitle.text).append("^^^").append(activity.uKey).toString()
                        // Any earlier controller is dismissed before a new one replaces it in
                        // activity.downloadController, so only the newest dialog stays on screen.
                        activity.downloadController?.dismiss()
                        DownloadController(activity, DiscardResultFunction, QualityCallback(activity, 0), CancelDownloadAction(activity, 0)).also { activity.downloadController = it }.show()
                        activity.downloadController?.setLoading(true)
                        // The dialog is put into its loading state before the coroutine starts.
                        // lifecycleScope cancels fetchQualities if the activity is destroyed
                        // first.
                        activity.lifecycleScope.launch { fetchQualities(activity, key, url) }
                    }
                }
            }

            5 -> {
                activity.updatePlayIcon(false)
                // After playback has ended, hideRunnable is removed from the old handler and
                // reposted on a fresh main-looper handler stored in removeHandler. Later
                // removeCallbacks calls then cancel this posting.
                if (activity.player.state == Player.State.ENDED) {
                    val mHandler = activity.removeHandler
                    val mActionRunnable = activity.hideRunnable
                    if (mHandler != null) mHandler.removeCallbacks(mActionRunnable)
                    Handler(Looper.getMainLooper()).also { activity.removeHandler = it }.post(mActionRunnable)
                }
                // The state is read again after the ENDED block. The else-if is the exact
                // complement, so one of the two branches runs on every click.
                if (activity.player.state == Player.State.PLAYING) {
                    activity.pausePlayback()
                    // Live streams recolor the status view from a color resource; on-demand video
                    // clears pipForced instead.
                    if (activity.isLive) {
                        (activity.binding as DetailScreenBinding).bindingInclude.statusView.setTextColor(ContextCompat.getColor(activity.applicationContext, 2131099792))
                    } else {
                        activity.pipForced = false
                    }
                } else if (activity.player.state != Player.State.PLAYING) {
                    // Every state other than PLAYING, ENDED included, resumes playback and then
                    // schedules the controls to hide.
                    activity.resumeAfterPip()
                    activity.postHideControls()
                    // Premieres update the position; other content resets the seek color.
                    if (activity.isPremiere) {
                        activity.updatePosition(true, true)
                    } else {
                        activity.resetSeekColor()
                    }
                }
            }

            6 -> {
                ((activity.binding as DetailScreenBinding).chipBinding.chipContainer as LinearLayout).visibility = View.GONE
                // The controls are shown and their hide timer restarts, so the countdown begins
                // from this click.
                activity.showControls()
                activity.restartHideTimer()
            }

            7 -> {
                if ((activity.binding as DetailScreenBinding).overlayLayout.visibility == View.GONE) {
                    val pagerAdapter = activity.playerPagerAdapter
                    // This block runs unless the adapter exists and is empty. The fade-in below
                    // runs either way.
                    if (pagerAdapter == null || pagerAdapter.getItemCount() != 0) {
                        // PlayerActionRunnable with id 3 is posted 50 ms later on the main looper.
                        Handler(Looper.getMainLooper()).postDelayed(PlayerActionRunnable(activity, 3), 50L)
                        if (activity.hasFeedback) {
                            // With feedback, recyclerView needs more than two tabs to be shown;
                            // without feedback, more than one. Example: 2 tabs and hasFeedback
                            // true hides it, while 2 tabs and hasFeedback false shows it.
                            if (activity.tabList.size > 2) {
                                (activity.binding as DetailScreenBinding).recyclerView.visibility = View.VISIBLE
                            } else {
                                (activity.binding as DetailScreenBinding).recyclerView.visibility = View.GONE
                            }
                        } else {
                            if (activity.tabList.size > 1) {
                                (activity.binding as DetailScreenBinding).recyclerView.visibility = View.VISIBLE
                            } else {
                                (activity.binding as DetailScreenBinding).recyclerView.visibility = View.GONE
                            }
                        }
                    }
                    YoYo.with(Techniques.FadeIn).duration(500L).withListener(AnimatorActionListener(activity, 4)).playOn((activity.binding as DetailScreenBinding).overlayLayout)
                } else {
                    (activity.binding as DetailScreenBinding).overlayLayout.visibility = View.GONE
                    activity.setGuidelineForPip(false)
                }
            }

            8 -> {
                try {
                    if ((activity.binding as DetailScreenBinding).overlayLayout.visibility == View.GONE) {
                        val pagerAdapter = activity.playerPagerAdapter
                        // Unlike branch 7, an overlay that is GONE stays GONE unless hasFeedback
                        // is set and the adapter is absent or non-empty.
                        if ((pagerAdapter == null || pagerAdapter.getItemCount() != 0) && activity.hasFeedback) {
                            (activity.binding as DetailScreenBinding).recyclerView.visibility = View.GONE
                            Handler(Looper.getMainLooper()).postDelayed(PlayerActionRunnable(activity, 2), 50L)
                            YoYo.with(Techniques.FadeIn).duration(500L).withListener(AnimatorActionListener(activity, 5)).playOn((activity.binding as DetailScreenBinding).overlayLayout)
                        }
                    } else {
                        (activity.binding as DetailScreenBinding).overlayLayout.visibility = View.GONE
                        activity.setGuidelineForPip(false)
                    }
                } catch (e: Exception) {
                }
            }

            9 -> {
                (activity.binding as DetailScreenBinding).overlayLayout.visibility = View.GONE
                activity.setGuidelineForPip(false)
                // Unlike branches 0 and 2, hideKeyboard is not wrapped here, so an exception from
                // it leaves onClick.
                GalteDorPlayerActivity.hideKeyboard(activity)
            }

            10 -> {
                try {
                    // speedDialogShown is set even when the dialog is skipped. PlayerEventListener
                    // clears it on the next ready state, after refreshing the play icon.
                    activity.speedDialogShown = true
                    // The quality dialog is skipped once the activity is finishing or destroyed.
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        activity.showQualityDialog()
                    }
                } catch (e: Exception) {
                }
            }

            11 -> {
                // Nothing happens while mcqModel is null.
                activity.mcqModel?.let { activity.showMcqDialog(it) }
            }

            12 -> {
                try {
                    // This branch acts only when the position is exactly 0 and the player is not
                    // playing. The end-of-video reset in PlayerEventListener leaves the player in
                    // that state.
                    if (activity.player.position == 0L) {
                        (activity.binding as DetailScreenBinding).bindingInclude.statusView.setTextColor(ContextCompat.getColor(activity.applicationContext, 2131100657))
                        if (activity.player.state != Player.State.PLAYING) {
                            // Premieres update the position before resuming; other content resets
                            // the seek color last.
                            if (activity.isPremiere) {
                                activity.updatePosition(true, true)
                                activity.updatePlayIcon(false)
                                activity.resumeAfterPip()
                                activity.postHideControls()
                            } else {
                                activity.updatePlayIcon(false)
                                activity.resumeAfterPip()
                                activity.postHideControls()
                                activity.resetSeekColor()
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }

            13 -> {
                // A checked selectBox clears controlsVisible first. A later click that reaches the
                // else branch then takes its hide path.
                if ((activity.binding as DetailScreenBinding).selectBox.isChecked) {
                    activity.controlsVisible = false
                }
                activity.hideControls()
            }

            else -> {
                // Any open dialog2 is dismissed before the choice below.
                activity.dialog2?.dismiss()
                // The controls are hidden when they are not visible or the MCQ was dismissed.
                // Otherwise the message container, the bounced banner and the MCQ layer are shown
                // along with the controls.
                if (!activity.controlsVisible || activity.isMcqDismissed) {
                    activity.hideControls()
                } else {
                    ((activity.binding as DetailScreenBinding).messagingBinding.messageContainer as LinearLayout).visibility = View.VISIBLE
                    val mutableRef = Techniques.BounceIn
                    // BounceIn lasts 1000 ms, twice the 500 ms fades in the other branches.
                    // AnimatorActionListener gets id 6.
                    val duration = YoYo.with(mutableRef).duration(1000L)
                    duration.withListener(AnimatorActionListener(activity, 6))
                        .playOn((activity.binding as DetailScreenBinding).bannerLayout)

                    val mcqLayer = activity.mcqLayer
                    mcqLayer.visibility = View.VISIBLE

                    activity.showControls()
                }
            }
        }
    }
}
