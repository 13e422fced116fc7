/*
 * Turns raw touches on a video player surface into player actions for one of two host activities,
 * picked by mode. onTouch passes every event to handleTouch, which feeds a GestureDetector and a
 * ScaleGestureDetector built around handler objects. The public methods here (seekOnScroll,
 * adjustVolume, adjustBrightness, onDoubleTap, toggleControls, setZoomScreen, setFitScreen and the
 * rest) act on the host's views and player. A scroll seek sets the host's isSeeking flag and
 * pauses playback. The seek is committed, and play resumes, only when onTouch sees the finger
 * lift. While isSeeking is set, volume and brightness changes are ignored.
 */
package app.playerview

import app.base.BaseActivity
import app.binding.DetailScreenBinding
import app.binding.PlayerBinding2
import gestures.GestureHandler
import gestures.ScaleHandler
import app.transition.TransitionStyle
import app.util.CommonUtils
import android.content.Context
import android.content.SharedPreferences
import android.media.AudioManager
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.media3.ui.AspectRatioFrameLayout
import android.view.inputmethod.InputMethodManager
import `in`.quaralix.prep.R
import `in`.quaralix.prep.ui.component.playerview.NativeVideoPlayerActivity
import `in`.quaralix.prep.ui.component.playerview.development.GalteDorPlayerActivity
import java.util.concurrent.TimeUnit

/**
 * mode 0 expects host to be a NativeVideoPlayerActivity. Any other value expects an
 * GalteDorPlayerActivity. The unchecked casts below throw ClassCastException if host does not match
 * mode.
 */
class PlayerTouchListener(
    val host: BaseActivity,
    context: Context,
    @JvmField
    val view: View,
    val mode: Int
) : View.OnTouchListener {
    /**
     * Set to 0 at declaration and again in init. Nothing in this class reads or changes it after
     * that.
     */
    @JvmField
    var scaleFactor = 0f
    /**
     * Created once in init and fed every event by handleTouch.
     */
    val mDetector: GestureDetector
    val scaleDetector: ScaleGestureDetector
    /**
     * Cleared on ACTION_UP in handleTouch. It is never set to true in this class.
     */
    @JvmField
    var isScrolling = false
    /**
     * Cleared on ACTION_UP in handleTouch, which then fades out the volume and brightness panels.
     */
    @JvmField
    var isZooming = false

    init {
        this.scaleFactor = 0.0f
        // The detectors report to handler objects that receive this listener and the same 0
        // argument.
        this.mDetector = GestureDetector(context, GestureHandler(this, 0))
        this.scaleDetector = ScaleGestureDetector(context, ScaleHandler(this, 0))
    }

    /**
     * Always returns true, so the view is treated as consuming each event and keeps receiving the
     * rest of the gesture after ACTION_DOWN.
     */
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        when(this.mode) {
            0 -> {
                host as NativeVideoPlayerActivity
                // Finger lift ends a scroll seek that seekOnScroll started, as long as the
                // playlist is hidden. Other actions go straight to handleTouch.
                if(host.playlistRecyclerView.visibility==View.GONE && host.isSeeking && motionEvent.action!= MotionEvent.ACTION_DOWN && motionEvent.action==MotionEvent.ACTION_UP){

                    host.seekLayout.visibility=View.GONE

                    // seekOnScroll hid the play/pause layer only while the controls were visible,
                    // so it is restored only in that case.
                    if(host.getPlayerControlLayer().visibility== View.VISIBLE){
                        host.playPauseLayer.visibility= View.VISIBLE
                    }
                    val player = host.player
                    try {
                        // If the intent has no extras, the !! throws. The empty catch swallows it,
                        // so no seek happens, but playback still resumes below.
                        if (host.intent.extras!!.containsKey("file_dir")) {
                            // With a "file_dir" extra, the seek picks both a media item index and
                            // a position in milliseconds. Otherwise it seeks within the current
                            // item.
                            player.seekTo(host.offlineVideoIndex, host.seekPositionMs)
                        }
                        else {
                            player.seekTo(host.seekPositionMs)
                        }
                    } catch (e: Exception) {
                    }
                    host.updatePlayPauseIcon(true)
                    // Resuming and clearing isSeeking happen even if the seek threw, so a failed
                    // seek never leaves the player paused in seek mode.
                    host.player.playWhenReady = true
                    host.isSeeking = false
                }
                this.handleTouch(view, motionEvent)
                return true
            }
            else -> {
                host as GalteDorPlayerActivity
                // Same seek commit as mode 0, but it always seeks within the current item to
                // seekTarget and resumes with play().
                if(host.playlistRecyclerView.visibility== View.GONE && host.isSeeking && motionEvent.action != MotionEvent.ACTION_DOWN && motionEvent.action== MotionEvent.ACTION_UP){
                    host.seekLayout.visibility= View.GONE
                    if(host.getPlayerControlLayer().visibility== View.VISIBLE){
                        host.playPauseLayer.visibility= View.VISIBLE
                    }
                    host.player
                    try{
                        host.player.seekTo(host.seekTarget)
                    }catch (e:Exception){}

                    host.updatePlayIcon(true)
                    host.player.play()
                    host.isSeeking = false
                }
                this.handleTouch(view, motionEvent)
                return true
            }
        }
    }

    /**
     * Always returns true. onTouch ignores the result.
     */
    fun handleTouch(view: View?, motionEvent: MotionEvent): Boolean {
        // isScrolling is cleared before the detectors see the event, so handlers invoked for this
        // final event already read false.
        if (motionEvent.action == MotionEvent.ACTION_UP && this.isScrolling) {
            this.isScrolling = false
        }
        mDetector.onTouchEvent(motionEvent)
        scaleDetector.onTouchEvent(motionEvent)
        // Unlike isScrolling, isZooming is cleared only after both detectors have handled the up
        // event, so handlers run for that event still read true.
        if (motionEvent.action == MotionEvent.ACTION_UP && this.isZooming) {
            this.isZooming = false
            hideControlsOverlay()
        }
        return true
    }

    /**
     * Fades out the volume and brightness panels, but only when the playlist is hidden and only
     * the panels that are visible now. It assumes both panel views are non-null.
     */
    internal fun hideControlsOverlay() {
        val fadeInDuration: Long = 200
        val fadeOutDuration: Long = 200
        when(this.mode) {
            0 -> {
                val hostA = host as NativeVideoPlayerActivity
                if (hostA.playlistRecyclerView.visibility == View.GONE) {
                    if (hostA.boxTitleLayout!!.visibility == View.VISIBLE) {
                        // Passes false and the same 200 ms durations. adjustVolume and
                        // adjustBrightness pass true when they reveal these panels.
                        CommonUtils.animateView(
                            hostA.boxTitleLayout as ViewGroup, TransitionStyle.SCALE_AND_ALPHA, false,
                            fadeInDuration,
                            fadeOutDuration
                        )
                    }
                    if (hostA.overlayLayout!!.visibility == View.VISIBLE) {
                        CommonUtils.animateView(
                            hostA.overlayLayout as ViewGroup, TransitionStyle.SCALE_AND_ALPHA, false,
                            fadeInDuration,
                            fadeOutDuration
                        )
                    }
                }
            }
            else -> {
                val hostB = host as GalteDorPlayerActivity
                if (hostB.playlistRecyclerView.visibility == View.GONE) {
                    if (hostB.sidePanel!!.visibility == View.VISIBLE) {
                        CommonUtils.animateView(
                            hostB.sidePanel as ViewGroup, TransitionStyle.SCALE_AND_ALPHA, false,
                            fadeInDuration,
                            fadeOutDuration
                        )
                    }
                    if (hostB.centerPanel!!.visibility == View.VISIBLE) {
                        CommonUtils.animateView(
                            hostB.centerPanel as ViewGroup, TransitionStyle.SCALE_AND_ALPHA, false,
                            fadeInDuration,
                            fadeOutDuration
                        )
                    }
                }
            }
        }
    }

    /**
     * delta moves the volume bar by that many steps. A ProgressBar clamps progress to its range,
     * so repeated deltas stop at 0 or at the bar's maximum. Nothing happens for live streams, a
     * locked screen, an open playlist or an active seek.
     */
    fun adjustVolume(delta: Int) {
        when (mode) {
            0 -> {
                val hostA = host as NativeVideoPlayerActivity
                if (!hostA.isLive && !hostA.isScreenLocked &&
                    hostA.playlistRecyclerView.visibility == View.GONE && !hostA.isSeeking
                ) {
                    hostA.volumeProgressBar.incrementProgressBy(delta)
                    // The clamped bar position, taken as a fraction of maxProgress, drives the
                    // real volume. For example, progress 30 with maxProgress 100 and maxVolume 15
                    // gives level 0.3 and volume (int)4.5 = 4.
                    val level = hostA.volumeProgressBar.progress.toFloat() / hostA.maxProgress
                    val volume = (hostA.maxVolume * level).toInt()
                    val playerUiHelper = hostA.playerUiHelper
                    if (playerUiHelper != null) {
                        // Flags 0 means the system volume UI is not shown. Without the helper the
                        // bar and icon still change, but the stream volume does not.
                        playerUiHelper.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0)
                    }
                    val icon: Int
                    // The icon comes from four bands of level: 0 or below, under 0.25, under 0.75,
                    // and the rest. With level 0.3, the third branch applies.
                    if (level <= 0.0f) {
                        icon = 2131231594
                    } else {
                        icon = if (level < 0.25) 2131231593 else if (level < 0.75) 2131231592 else 2131231595
                    }
                    hostA.vIV.setImageDrawable(ContextCompat.getDrawable(hostA.applicationContext, icon))
                    // In mode 0, boxTitleLayout is the volume panel and overlayLayout is the
                    // brightness panel. Showing one hides the other, so only one indicator is on
                    // screen.
                    if (hostA.boxTitleLayout!!.visibility != View.VISIBLE) {
                        CommonUtils.animateView(
                            hostA.boxTitleLayout as ViewGroup, TransitionStyle.SCALE_AND_ALPHA, true,
                            200L, 0L
                        )
                    }
                    if (hostA.overlayLayout!!.visibility == View.VISIBLE) {
                        hostA.overlayLayout!!.visibility = View.GONE
                    }
                }
            }
            else -> {
                val hostB = host as GalteDorPlayerActivity
                if (!hostB.isLive && !hostB.isScreenLocked &&
                    hostB.playlistRecyclerView.visibility == View.GONE && !hostB.isSeeking
                ) {
                    // Same volume path as mode 0, where sidePanel is the volume panel and
                    // centerPanel is the brightness panel.
                    hostB.volumeProgressBar.incrementProgressBy(delta)
                    val level = hostB.volumeProgressBar.progress.toFloat() / hostB.maxProgress
                    val volume = (hostB.maxVolume * level).toInt()
                    val chunkPlayerHelper = hostB.chunkPlayerHelper
                    if (chunkPlayerHelper != null) {
                        chunkPlayerHelper.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0)
                    }
                    val icon: Int
                    if (level <= 0.0f) {
                        icon = 2131231594
                    } else {
                        icon = if (level < 0.25) 2131231593 else if (level < 0.75) 2131231592 else 2131231595
                    }
                    hostB.vIV.setImageDrawable(ContextCompat.getDrawable(hostB.applicationContext, icon))
                    if (hostB.sidePanel!!.visibility != View.VISIBLE) {
                        CommonUtils.animateView(
                            hostB.sidePanel as ViewGroup, TransitionStyle.SCALE_AND_ALPHA, true,
                            200L, 0L
                        )
                    }
                    if (hostB.centerPanel!!.visibility == View.VISIBLE) {
                        hostB.centerPanel!!.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Same guard and bar clamping as adjustVolume. The fraction progress / maxProgress becomes the
     * window's screenBrightness, which overrides the system level for this window only.
     */
    fun adjustBrightness(delta: Int) {
        when (mode) {
            0 -> {
                val hostA = host as NativeVideoPlayerActivity
                if (!hostA.isLive && !hostA.isScreenLocked &&
                    hostA.playlistRecyclerView.visibility == View.GONE && !hostA.isSeeking
                ) {
                    hostA.brightnessProgressBar.incrementProgressBy(delta)
                    // For example, progress 60 of maxProgress 100 gives brightness 0.6, which
                    // picks the medium icon below.
                    val brightness = hostA.brightnessProgressBar.progress.toFloat() / hostA.maxProgress
                    val layoutParams = hostA.window.attributes
                    layoutParams.screenBrightness = brightness
                    // The attributes must be set back on the window for the brightness change to
                    // take effect.
                    hostA.getWindow().setAttributes(layoutParams)
                    val chunkPreferences = hostA.chunkPreferences
                    if (chunkPreferences != null) {
                        val editor = chunkPreferences.edit()
                        editor.putFloat("chunk_float_brightness", brightness)
                        // commit writes synchronously, so the saved "chunk_float_brightness" value
                        // is stored before the icon updates. Without the preferences object, the
                        // level applies to this window only and is not saved.
                        editor.commit()
                    }
                    val icon = if (brightness < 0.25) R.drawable.vector_quaralix_brightness_low
                    else if (brightness < 0.75) R.drawable.vector_quaralix_brightness_medium
                    else R.drawable.vector_quaralix_brightness_full
                    hostA.overlayIcon!!.setImageDrawable(ContextCompat.getDrawable(hostA.applicationContext, icon))
                    // The brightness panel is shown, but the volume panel is not hidden here,
                    // unlike in adjustVolume.
                    if (hostA.overlayLayout!!.visibility != View.VISIBLE) {
                        CommonUtils.animateView(
                            hostA.overlayLayout as ViewGroup, TransitionStyle.SCALE_AND_ALPHA, true,
                            200L, 0L
                        )
                    }
                }
            }
            else -> {
                val hostB = host as GalteDorPlayerActivity
                if (!hostB.isLive && !hostB.isScreenLocked &&
                    hostB.playlistRecyclerView.visibility == View.GONE && !hostB.isSeeking
                ) {
                    // Same brightness path as mode 0, but it uses chunkPref and shows the level on
                    // brightnessImage inside centerPanel.
                    hostB.brightnessProgressBar.incrementProgressBy(delta)
                    val brightness = hostB.brightnessProgressBar.progress.toFloat() / hostB.maxProgress
                    val layoutParams = hostB.window.attributes
                    layoutParams.screenBrightness = brightness
                    hostB.getWindow().setAttributes(layoutParams)
                    val chunkPref = hostB.chunkPref
                    if (chunkPref != null) {
                        val editor = chunkPref.edit()
                        editor.putFloat("chunk_float_brightness", brightness)
                        editor.commit()
                    }
                    val icon = if (brightness < 0.25) R.drawable.vector_quaralix_brightness_low
                    else if (brightness < 0.75) R.drawable.vector_quaralix_brightness_medium
                    else R.drawable.vector_quaralix_brightness_full
                    hostB.brightnessImage!!.setImageDrawable(ContextCompat.getDrawable(hostB.applicationContext, icon))
                    if (hostB.centerPanel!!.visibility != View.VISIBLE) {
                        CommonUtils.animateView(
                            hostB.centerPanel as ViewGroup, TransitionStyle.SCALE_AND_ALPHA, true,
                            200L, 0L
                        )
                    }
                }
            }
        }
    }

    /**
     * f is a signed scroll amount. Its sign sets the direction and its size scales a base step. A
     * seek does not start while either the volume or the brightness panel is visible, so a volume
     * or brightness swipe is never read as a seek.
     */
    fun seekOnScroll(event: MotionEvent, f: Float) {
        when(this.mode) {
            0 -> {
                val hostA = host as NativeVideoPlayerActivity
                if (!hostA.isScreenLocked && !hostA.isLive &&
                    ((hostA.overlayLayout == null) || (hostA.overlayLayout!!.visibility != View.VISIBLE)) &&
                    ((hostA.boxTitleLayout == null) || (hostA.boxTitleLayout!!.visibility != View.VISIBLE)) &&
                    hostA.playlistRecyclerView.visibility == View.GONE
                ) {
                    hostA.seekLayout.visibility = View.VISIBLE
                    if (hostA.getPlayerControlLayer().visibility == View.VISIBLE) {
                        // Over visible controls the seek readout gets a transparent background and
                        // replaces the play/pause layer. Otherwise it gets its own backdrop color.
                        hostA.seekLayout.setBackgroundColor(0)
                        hostA.playPauseLayer.visibility = View.GONE
                    } else {
                        val backgroundColor = ContextCompat.getColor(hostA.applicationContext, R.color.app_base_exoplayer_mini_background)
                        hostA.seekLayout.setBackgroundColor(backgroundColor)
                    }
                    // isSeeking makes onTouch commit the seek on finger lift and blocks volume and
                    // brightness changes until then.
                    hostA.isSeeking = true
                    hostA.skipCount = hostA.player.currentMediaItemIndex
                    hostA.pausePlayback()
                    var seekIteration = 0L
                    try {
                        // One unit of f is worth 60000 ms divided by pendingQuality. If that value
                        // is 0, the ArithmeticException is caught and seekIteration stays 0, so
                        // every scroll seeks by 0 ms.
                        seekIteration = 60000L / hostA.pendingQuality.toLong()
                    } catch (e: ArithmeticException) {
                    }
                    hostA.getTimeText()
                    if (hostA.getTimeText().text != null) {

                        hostA.seekTotalTime.text = hostA.getTimeText().text.toString()
                    }
                    // For example, pendingQuality 2 gives seekIteration 30000. Then f = -0.5 gives
                    // seekSize -15000, the label "[ - 00:15 ]" and a backward offset of 15000 ms.
                    val seekSize: Float = seekIteration * f
                    // The sign of f picks the direction. The magnitude is always passed as a
                    // positive offset, with a boolean for forward (true) or backward (false). The
                    // label shows minutes and seconds, so 75000 ms reads as "01:15".
                    if (seekSize < 0) {
                        val seconds = TimeUnit.MILLISECONDS.toSeconds((0 - seekSize).toLong())
                        hostA.seekStatus.text = "[ - %02d:%02d ]".format(seconds / 60, seconds % 60)
                        hostA.seekByOffset((0 - seekSize).toLong(), false, failedFromSeek = false)
                    } else {
                        val seconds = TimeUnit.MILLISECONDS.toSeconds(seekSize.toLong())
                        hostA.seekStatus.text = "[ +%02d:%02d ]".format(seconds / 60, seconds % 60)
                        hostA.seekByOffset(seekSize.toLong(), true, failedFromSeek = false)
                    }
                }
            }
            else -> {
                // Same seek start as mode 0, but here the base step divides 60000 ms by
                // layoutType.
                val hostB = host as GalteDorPlayerActivity
                if (!hostB.isScreenLocked && !hostB.isLive &&
                    ((hostB.centerPanel == null) || (hostB.centerPanel!!.visibility != View.VISIBLE)) &&
                    ((hostB.sidePanel == null) || (hostB.sidePanel!!.visibility != View.VISIBLE)) &&
                    hostB.playlistRecyclerView.visibility == View.GONE
                ) {
                    hostB.seekLayout.visibility = View.VISIBLE
                    if (hostB.getPlayerControlLayer().visibility == View.VISIBLE) {
                        hostB.seekLayout.setBackgroundColor(0)
                        hostB.playPauseLayer.visibility = View.GONE
                    } else {
                        val backgroundColor = ContextCompat.getColor(hostB.applicationContext, R.color.app_base_exoplayer_mini_background)
                        hostB.seekLayout.setBackgroundColor(backgroundColor)
                    }
                    hostB.isSeeking = true
                    hostB.pausePlayback()
                    var seekIteration = 0L
                    try {
                        // A layoutType of 0 is caught the same way as in mode 0, leaving a step of
                        // 0 ms.
                        seekIteration = 60000L / hostB.layoutType.toLong()
                    } catch (e: ArithmeticException) {
                    }
                    if (hostB.timeText.text != null) {

                        hostB.seekTotalTime.text = hostB.timeText.text.toString()
                    }
                    val seekSize: Float = seekIteration * f
                    if (seekSize < 0) {
                        val seconds = TimeUnit.MILLISECONDS.toSeconds((0 - seekSize).toLong())
                        hostB.seekStatus.text = "[ - %02d:%02d ]".format(seconds / 60, seconds % 60)
                        // Mode 1 passes a signed offset. seekSize -15000 becomes (15000).toLong()
                        // negated, so seekBy(-15000).
                        hostB.seekBy(-(0 - seekSize).toLong())
                    } else {
                        val seconds = TimeUnit.MILLISECONDS.toSeconds(seekSize.toLong())
                        hostB.seekStatus.text = "[ +%02d:%02d ]".format(seconds / 60, seconds % 60)
                        hostB.seekBy(seekSize.toLong())
                    }
                }
            }
        }
    }

    /**
     * Switches mode 0's player view to zoom resize and records resizeModeIndex 1. If the index is
     * already 1 or the screen is locked, nothing changes. Any exception is swallowed. Other modes
     * do nothing.
     */
    fun setZoomScreen() {
        when (mode) {
            0 -> {
                val hostA = host as NativeVideoPlayerActivity
                try {
                    if (!hostA.isScreenLocked) {
                        if (hostA.resizeModeIndex != 1) {
                            hostA.mExoPlayerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                            hostA.resizeModeIndex = 1
                            hostA.getScreenTypeText().text = "Zoom Screen"
                            hostA.screenModeIcon!!.setImageResource(R.drawable.ic_quaralix_videoplayer_halfscreenmode_vector)
                        }
                    }
                } catch (e: Exception) {
                }
            }
            else -> {

            }
        }
    }

    /**
     * The fit counterpart of setZoomScreen. It records resizeModeIndex 0 and the matching label
     * and icon, under the same lock and exception rules.
     */
    fun setFitScreen() {
        when (mode) {
            0 -> {
                val hostA = host as NativeVideoPlayerActivity
                try {
                    if (!hostA.isScreenLocked) {

                        if (hostA.resizeModeIndex != 0) {
                            hostA.mExoPlayerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                            hostA.resizeModeIndex = 0
                            hostA.getScreenTypeText().text = "Fit Screen"
                            hostA.screenModeIcon!!.setImageResource(R.drawable.ic_quaralix_videoplayer_fullscreenmode_vector)
                        }
                    }
                } catch (e: Exception) {
                }
            }
            else -> {

            }
        }

    }

    /**
     * Hides the soft keyboard if the input layout is visible. Then it toggles the player or live
     * controls, closes an open playlist, or, when the screen is locked, only reveals the lock
     * button.
     */
    fun onDoubleTap() {
        when(this.mode) {
            0 -> {
                val hostA = host as NativeVideoPlayerActivity
                try {
                    // If the binding is not a PlayerBinding2, or nothing has focus, the exception
                    // is swallowed and the toggle below still runs.
                    if ((hostA.binding as PlayerBinding2).inputLayout.visibility == View.VISIBLE) {
                        val manager = hostA.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        val currentFocus = hostA.currentFocus
                        manager.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
                    }
                } catch (e: Exception) {
                }
                // Mode 0 goes on without a videoUrl only when the intent has an
                // "offlinevideodownload" extra. Mode 1 below needs a videoUrl.
                if (hostA.videoUrl == null) {
                    if (!hostA.intent.extras!!.containsKey("offlinevideodownload")) {
                        return
                    }
                }
                if (!hostA.isScreenLocked) {
                    val hideControlsHandler = hostA.hideControlsHandler
                    // Pending auto-hide callbacks are cancelled before the toggle, so a scheduled
                    // hide cannot undo controls shown by this tap.
                    hideControlsHandler?.removeCallbacksAndMessages(null)
                    if (hostA.isLive) {
                        if (hostA.getLiveControlLayer().visibility == View.VISIBLE) {
                            hostA.hidePlayerControls()
                            hostA.refreshSystemUi()
                            try {
                                // This cancels again after hiding. The !! throws when there is no
                                // handler, and the catch ignores that.
                                hideControlsHandler!!.removeCallbacksAndMessages(null)
                            } catch (e: Exception) {
                            }
                        } else {
                            hostA.showPlayerControls()
                            hostA.hideSystemUi()
                        }
                    } else if (hostA.playlistRecyclerView.visibility == View.GONE) {
                        if (hostA.getPlayerControlLayer().visibility == View.VISIBLE) {
                            hostA.hidePlayerControls()
                            hostA.refreshSystemUi()
                            try {
                                hideControlsHandler!!.removeCallbacksAndMessages(null)
                            } catch (e: Exception) {
                            }
                        } else {
                            hostA.showPlayerControls()
                            hostA.hideSystemUi()
                        }
                    } else {
                        hostA.closePlaylist()
                    }
                } else {
                    // screen is locked: briefly show the lock button
                    hostA.getLockButton().visibility = View.VISIBLE
                    hostA.getLockButton().alpha = 1.0f
                    // The lock button is forced opaque and visible, then handed to hideWithDelay
                    // with a 9000 ms delay.
                    CommonUtils.hideWithDelay(hostA.getLockButton(), 9000L)
                }
            }
            else -> {
                // Mode 1 follows the same double-tap rules, with DetailScreenBinding and a
                // required videoUrl.
                val hostB = host as GalteDorPlayerActivity
                try {
                    if ((hostB.binding as DetailScreenBinding).inputLayout.visibility == View.VISIBLE) {
                        val manager = hostB.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        val currentFocus = hostB.currentFocus
                        manager.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
                    }
                } catch (e: Exception) {
                }
                if (hostB.videoUrl != null) {
                    if (!hostB.isScreenLocked) {
                        val hideControlsHandler = hostB.hideControlsHandler
                        hideControlsHandler?.removeCallbacksAndMessages(null)
                        if (hostB.isLive) {
                            if (hostB.getLiveControlLayer().visibility == View.VISIBLE) {
                                hostB.hidePlayerControls()
                                hostB.refreshSystemUi()
                                try {
                                    hideControlsHandler!!.removeCallbacksAndMessages(null)
                                } catch (e: Exception) {
                                }
                            } else {
                                hostB.showPlayerControls()
                                hostB.hideSystemUi()
                            }
                        } else if (hostB.playlistRecyclerView.visibility == View.GONE) {
                            if (hostB.getPlayerControlLayer().visibility == View.VISIBLE) {
                                hostB.hidePlayerControls()
                                hostB.refreshSystemUi()
                                try {
                                    hideControlsHandler!!.removeCallbacksAndMessages(null)
                                } catch (e: Exception) {
                                }
                            } else {
                                hostB.showPlayerControls()
                                hostB.hideSystemUi()
                            }
                        } else {
                            hostB.closePlaylist()
                        }
                    } else {
                        // screen is locked: briefly show the lock button
                        hostB.getLockButton().visibility = View.VISIBLE
                        hostB.getLockButton().alpha = 1.0f
                        CommonUtils.hideWithDelay(hostB.getLockButton(), 9000L)
                    }
                }
            }
        }
    }

    /**
     * No-ops: these gesture events cause no player change.
     */
    fun onDown() {}

    fun onLongPress() {}

    fun onShowPress() {}

    fun onFling() {}

    // Swipes over the player surface (GestureHandler kind 0): a swipe alone does nothing here;
    // seeking, volume and brightness follow the scroll instead.
    fun onSwipeRight() {}

    fun onSwipeLeft() {}

    fun onSwipeUp() {}

    fun onSwipeDown() {}

    /** A single tap shows the player's controls when hidden and hides them when shown. */
    fun toggleControls() {
        // Mode 0 reads the control layer's visibility. Mode 1 passes the inverse of
        // controlsVisible to GalteDorPlayerActivity.toggleControls.
        when (this.mode) {
            0 -> {
                val hostA = host as NativeVideoPlayerActivity
                if (hostA.getPlayerControlLayer().visibility == View.VISIBLE) hostA.hidePlayerControls()
                else hostA.showPlayerControls()
            }
            else -> {
                val hostB = host as GalteDorPlayerActivity
                GalteDorPlayerActivity.toggleControls(hostB, !hostB.controlsVisible)
            }
        }
    }
}
