/*
 * Routes clicks on the player screen to one of fifteen behaviours picked by the action code fixed
 * at construction, so one listener class serves many views. Each branch reads and changes state
 * held on NativeVideoPlayerActivity and its PlayerBinding2 binding: playback, control visibility,
 * the side panel and its section list, dialogs and sheets, and the download flow. Animations get a
 * VideoPlayerListener with a branch-specific code. Delayed panel work goes through
 * ActivityTaskRunnable posted on the main looper. Codes 0 to 13 have their own branches, and any
 * other code falls through to a resume-playback path.
 */
package app.playerview

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.binding.PlayerBinding2
import app.settings.SettingsSheet
import app.videodownload.ui.DownloadController
import `in`.quaralix.prep.R
import `in`.quaralix.prep.ui.component.playerview.NativeVideoPlayerActivity
import `in`.quaralix.prep.ui.component.playerview.download.service.DownloadService
import `in`.quaralix.prep.views.animation.Techniques
import `in`.quaralix.prep.views.animation.YoYo
import kotlinx.coroutines.launch

class PlayerClickListener(
    private val activity: NativeVideoPlayerActivity,
    private val action: Int
) : View.OnClickListener {
    /**
     * The clicked view is ignored; only the action code decides what happens.
     */
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val dialog = activity.dialog
                dialog?.dismiss()
                // Only an autoplay session with the MCQ still unanswered brings up the
                // notification row and the MCQ layer and hides the controls; otherwise closing the
                // dialog just shows the controls again.
                if (activity.isAutoPlay && !activity.isMcqAnswered) {
                    ((activity.binding as PlayerBinding2).notificationHelper.layout as LinearLayout).visibility = View.VISIBLE
                    YoYo.with(Techniques.BounceIn).duration(1000).withListener(VideoPlayerListener(activity,6)).playOn((activity.binding as PlayerBinding2).notifyRow)
                    activity.mcqLayer.visibility = View.VISIBLE
                    activity.hidePlayerControls()
                } else {
                    activity.showPlayerControls()
                }
            }
            1 -> {
                // A ticked selectBox turns autoplay off, and the controls come back either way.
                if ((activity.binding as PlayerBinding2).selectBox.isChecked()) {
                    activity.isAutoPlay = false
                }
                activity.showPlayerControls()
            }
            2 -> {
                (activity.binding as PlayerBinding2).cardView.setVisibility(View.GONE)
                // The ask-doubt tab is found by name in sectionNames, so the pager and the icon
                // selection follow whatever order the sections were built in.
                val postionas = activity.sectionNames.indexOf("ic_native_ask_doubt")
                (activity.binding as PlayerBinding2).pager.setCurrentItem(postionas)
                activity.iconAdapter?.setSelectedPosition(
                    activity.sectionNames.indexOf(
                        "ic_native_ask_doubt"
                    )
                )
                // A failure while hiding the keyboard is ignored; by then the tab has already
                // switched.
                try {
                    NativeVideoPlayerActivity.hideKeyboard(activity)
                } catch (e: java.lang.Exception) {
                }
            }
            3 -> {
                activity.hideSeekControls()
            }
            4 -> {
                try {
                    NativeVideoPlayerActivity.hideKeyboard(activity)
                } catch (e: java.lang.Exception) {
                }
            }
            5 -> {
                // Toggles the panel: a hidden panel fades in over 500 ms with listener code 2, and
                // a visible one is hidden at once with the video guideline reset to false.
                if ((activity.binding as PlayerBinding2).panel.getVisibility() == View.GONE) {
                    YoYo.with(
                        Techniques.FadeIn
                    ).duration(500).withListener(VideoPlayerListener(activity,2))
                        .playOn((activity.binding as PlayerBinding2).panel)
                } else {
                    (activity.binding as PlayerBinding2).panel.setVisibility(View.GONE)
                    activity.setVideoGuideline(false)
                }
            }
            6 -> {
                if (activity.isPlaying) {
                    // Without a bound service the tap asks for a bind with BIND_AUTO_CREATE; with
                    // one, it also starts the service so it keeps running apart from the binding.
                    if (!activity.isServiceBound) {
                        activity.bindService(
                            Intent(activity, DownloadService::class.java),
                            activity.downloadServiceConnection, Context.BIND_AUTO_CREATE
                        )
                    } else {
                        val startService =
                            Intent(activity, DownloadService::class.java)
                        activity.startService(startService)
                    }

                    // The picker is built only when isServiceBound is already true at this check,
                    // so a tap that finds the service unbound ends after requesting the bind.
                    if (!activity.isServiceBound) {
                        return
                    } else {
                        activity.videoUrl?.let {
                            // An empty URL is skipped just like a null one.
                            if (activity.videoUrl!!.length > 0) {
                                val hlsLink = activity.videoUrl!!
                                val videoTitle =
                                    activity.videoTitle2.text.toString() + "^^^" + activity.userKey
                                // Any earlier controller is cancelled before the field is
                                // overwritten with the new one.
                                activity.videoListAdapter?.cancel()
                                val adapter = DownloadController(
                                    activity,
                                    ToStringFunction,
                                    DownloadResultHandler(
                                        activity, 0
                                    ),
                                    // Backing out of the picker drops the controller.
                                    Runnable { activity.videoListAdapter = null }
                                )

                                activity.videoListAdapter = adapter
                                adapter.start()
                                activity.videoListAdapter?.autoRetry = true
                                // The quality fetch runs in lifecycleScope, so it is cancelled if
                                // the activity is destroyed first.
                                activity.lifecycleScope.launch {
                                    QualityFetchCoroutine(
                                        activity,
                                        hlsLink,
                                        videoTitle
                                    )
                                }
                            }
                        }
                    }

                } else {
                    // While nothing is playing the download request is refused with a short toast.
                    Toast.makeText(
                        activity.getApplicationContext(),
                        "Please wait..",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            7 -> {
                // The icon is updated with false before either branch runs.
                activity.updatePlayPauseIcon(false)
                if (activity.player.isPlaying) {
                    activity.pausePlayback()
                    // Pausing a live stream greys its content text, while pausing other content
                    // clears isReadyToExit instead.
                    if (activity.isLive) {
                        ((activity.binding as PlayerBinding2).contentBinding!!.contentText as TextView).setTextColor(
                            ContextCompat.getColor(
                                activity.applicationContext,
                                R.color.graycol
                            )
                        )
                    } else {
                        activity.isReadyToExit = false
                    }
                } else if (!activity.player.isPlaying) {
                    activity.resumePlayback()
                    // Resuming restarts the auto-hide delay; a premiere then refreshes its resume
                    // time, and other content restores the playback UI.
                    activity.scheduleHideControls()
                    if (activity.isPremiere) {
                        activity.updateResumeTime(true, true)
                    } else {
                        activity.resumePlaybackUi()
                    }
                }
            }
            8 -> {
                ((activity.binding as PlayerBinding2).sheetBinding!!.container as LinearLayout).visibility =
                    View.GONE
                // After the sheet container closes, the controls are hidden and their timer is
                // reset.
                activity.hidePlayerControls()
                activity.resetControlsTimer()
            }
            9 -> {
                if ((activity.binding as PlayerBinding2).panel.getVisibility() == View.GONE) {
                    // Section setup runs unless an adapter exists with zero items, so a null
                    // adapter still passes; the panel fades in with listener code 4 whatever the
                    // outcome.
                    if (!(activity.sectionAdapter != null && activity.sectionAdapter?.getItemCount() == 0)) {
                        val handler = Handler(Looper.getMainLooper());
                        // ActivityTaskRunnable code 3 runs 50 ms later on the main looper, after
                        // this click has returned.
                        handler.postDelayed(ActivityTaskRunnable(activity, 3), 50);

                        // With stream feedback the list needs more than two section names (3 shows
                        // it, 2 hides it); without, it needs more than one (2 shows, 1 hides).
                        if (activity.hasStreamFeedback) {
                            if (activity.sectionNames.size > 2) {
                                (activity.binding as PlayerBinding2).itemList.visibility =
                                    View.VISIBLE
                            } else {
                                (activity.binding as PlayerBinding2).itemList.visibility =
                                    View.GONE
                            }
                        } else {
                            if (activity.sectionNames.size > 1) {
                                (activity.binding as PlayerBinding2).itemList.visibility =
                                    View.VISIBLE
                            } else {
                                (activity.binding as PlayerBinding2).itemList.visibility =
                                    View.GONE
                            }
                        }

                    }
                    YoYo.with(
                        Techniques.FadeIn
                    ).duration(500).withListener(VideoPlayerListener(activity,4))
                        .playOn((activity.binding as PlayerBinding2).panel)

                } else {
                    (activity.binding as PlayerBinding2).panel.setVisibility(View.GONE)
                    activity.setVideoGuideline(false)

                }
            }
            10 -> {
                try {
                    if ((activity.binding as PlayerBinding2).panel.getVisibility() == View.GONE) {
                        // Unlike code 9, a hidden panel opens only when stream feedback exists and
                        // the adapter is not present-but-empty; in every other case it stays
                        // hidden.
                        if (!(activity.sectionAdapter != null && activity.sectionAdapter?.getItemCount() == 0)) {
                            if (activity.hasStreamFeedback) {
                                (activity.binding as PlayerBinding2).itemList.visibility =
                                    View.GONE
                                val handler = Handler(Looper.getMainLooper());
                                // The item list is already hidden when ActivityTaskRunnable code 4
                                // runs 50 ms later, while the panel fades in with listener code 5.
                                handler.postDelayed(ActivityTaskRunnable(activity, 4), 50);
                                YoYo.with(
                                    Techniques.FadeIn
                                ).duration(500).withListener(VideoPlayerListener(activity,5))
                                    .playOn((activity.binding as PlayerBinding2).panel)
                            }
                        }

                    } else {
                        (activity.binding as PlayerBinding2).panel.setVisibility(View.GONE)
                        activity.setVideoGuideline(false)

                    }
                } catch (e: java.lang.Exception) {
                }
            }
            11 -> {
                (activity.binding as PlayerBinding2).panel.setVisibility(View.GONE)
                activity.setVideoGuideline(false)
                // The panel closes and the guideline resets before the keyboard is hidden.
                NativeVideoPlayerActivity.hideKeyboard(activity)
            }
            12 -> {
                try {
                    // isSoftInputPending is set before the sheet is built, and childFragment holds
                    // the sheet until its close runnable clears it.
                    activity.isSoftInputPending = true
                    val speedDialog = SettingsSheet.newInstance(
                        activity.player,
                        // When the sheet closes the controls hide again after the usual delay.
                        Runnable { activity.childFragment = null; activity.scheduleHideControls() }
                    )
                    activity.childFragment = speedDialog
                    speedDialog.callback = activity
                    speedDialog.show(activity.supportFragmentManager, null)
                } catch (ee: java.lang.Exception) {
                }
            }
            13 -> {
                // currentMcq is read once into a local, so the null check and the dialog use the
                // same value.
                val currentMcq = activity.currentMcq
                if (currentMcq != null) {
                    activity.showMcqDialog(currentMcq)
                }
            }
            else -> {
                try {
                    // A zero duration ends the click with no change, before the content text is
                    // recoloured.
                    if (activity.player.duration == 0L) {
                        return
                    }

                    ((activity.binding as PlayerBinding2).contentBinding!!.contentText as TextView).setTextColor(
                        ContextCompat.getColor(
                            activity.applicationContext,
                            R.color.contentTextColor
                        )
                    )
                    // Only a paused player is resumed: a premiere refreshes its resume time before
                    // resuming, and other content restores the playback UI afterwards.
                    if (!activity.player.isPlaying) {
                        if (activity.isPremiere) {
                            activity.updateResumeTime(true, true)
                            activity.updatePlayPauseIcon(false)
                            activity.resumePlayback()
                            activity.scheduleHideControls()
                        } else {
                            activity.updatePlayPauseIcon(false)
                            activity.resumePlayback()
                            activity.scheduleHideControls()
                            activity.resumePlaybackUi()
                        }

                    }
                } catch (e: java.lang.Exception) {

                }
            }
        }
    }
}
