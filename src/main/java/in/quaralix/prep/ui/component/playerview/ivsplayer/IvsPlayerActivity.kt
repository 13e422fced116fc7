/*
 * Plays a lesson's recorded video or live stream on a SurfaceView, through an IVS Player that
 * IVSViewModel holds, in a full-screen, immersive and secure window. initViews sets up the window,
 * registers the surface callback and wires the controls. setupObservers either starts playback at
 * once or leaves it to setupListeners. setupListeners binds each view-model LiveData to a handler
 * that updates views, then either sets sourceUrl from the intent or launches
 * NativePlayerCoroutine, whose result comes back through handleNativePlayerResponse to
 * playCourseItemFromVideoState. Control hiding runs on two main-looper handlers: controlsHideTask
 * on mainHandler, restarted by resetControlsHideTimer, and delayedRunnable on delayHandler, armed
 * by scheduleHide. Lifecycle callbacks pause and resume the player, attach and detach its surface,
 * and on destroy release it and drop pending tasks.
 */
package `in`.quaralix.prep.ui.component.playerview.ivsplayer

import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.playerview.NativePlayerItem
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.lifecycle.viewModelScope
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import com.amazonaws.ivs.player.Player
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.playerview.NativePlayerResponse
import `in`.quaralix.prep.ui.component.playerview.ivsplayer.common.enums.PlayingState
import app.leaderboard.PlaybackSpeedDialog
import app.leaderboard.QualityDialog
import androidx.viewbinding.ViewBinding
import app.binding.ActivityIvsPlayerBinding1
import app.dispatch.HiltInjectedActivity
import kotlinx.coroutines.launch
import app.resource.observers.ClickListenerImpl
import app.resource.observers.NativePlayerCoroutine
import app.playerview.LayoutChangeHandler
import app.playerview.PlayerSeekBarListener
import app.tasks2.DelayedRunnable

/**
 * The base class's binding and viewModel are cast below to this screen's types, so createBinding
 * and getViewModelClass must return those same types or the getters throw ClassCastException.
 */
class IvsPlayerActivity :
    HiltInjectedActivity(18), SurfaceHolder.Callback {

    /** The screen's binding and view model with their own types. */
    val ivsBinding: ActivityIvsPlayerBinding1 get() = binding as ActivityIvsPlayerBinding1
    val ivsViewModel: IVSViewModel get() = viewModel as IVSViewModel

    var retryCount = 0
    // State the shared player observers and the error dialog's buttons (app.resource.observers) use.
    /** True while the playback error dialog is up, so a second one is not stacked on it. */
    var dialogShowing = false
    /**
     * Reads and writes go straight to dialogShowing, so both names always agree.
     */
    var isErrorDialogShowing: Boolean
        get() = dialogShowing
        set(value) { dialogShowing = value }
    var isFullscreen = false

    /** The lesson's player item, played by its video state. */
    fun initializeMediaPlayer(item: NativePlayerItem) = playCourseItemFromVideoState(item)
    var isPrepared = false
    var isSurfaceReady = false
    val tag = "IvsPlayerActivity"

    /**
     * Posts run on the main looper, so controlsHideTask can touch views; here only
     * controlsHideTask is posted through it.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    // Hides the controls once they have been left alone for the delay.
    val controlsHideTask = Runnable { showControls(false) }

    /**
     * Only scheduleHide reads this; resetControlsHideTimer posts with its own 5000 ms literal, so
     * changing this does not change how long the controls stay up.
     */
    val hideDelayMs: Long = 5000L
    /**
     * In this file only scheduleHide and onDestroy post or remove delayedRunnable, and only
     * through this handler.
     */
    val delayHandler = Handler(Looper.getMainLooper())
    val delayedRunnable = DelayedRunnable(this, 4)

    /**
     * Each dialog is built on the first read of .value, after ivsViewModel is usable.
     * qualityDialog and speedDialog return the Lazy itself, not the dialog.
     */
    val primaryLazyValue = lazy { QualityDialog(this, ivsViewModel) }
    val secondaryLazyValue = lazy { PlaybackSpeedDialog(this, ivsViewModel) }
    val qualityDialog get() = primaryLazyValue
    val speedDialog get() = secondaryLazyValue

    override fun getViewModelClass(): Class<*> = IVSViewModel::class.java

    override fun createBinding(): ViewBinding = ActivityIvsPlayerBinding1.inflate(layoutInflater)

    /**
     * Cancels the pending delayed task and, when [visible] is true,
     * schedules it again after [hideDelayMs].
     */
    fun scheduleHide(visible: Boolean) {
        // Removing first leaves at most one pending delayedRunnable. For example, calls with true
        // at 0 s and 3 s give a single run at 8 s.
        try {
            delayHandler.removeCallbacks(delayedRunnable)
            if (visible) {
                delayHandler.postDelayed(delayedRunnable, hideDelayMs)
            }
            // if visible == false, we simply don't schedule anything
        } catch (e: Exception) {
        }
    }

    /**
     * Runs before setupListeners decides where the source URL comes from, so the direct start here
     * applies only to intents without the navigation extra.
     */
    override fun setupObservers() {

        // Without the navigation extra, playback starts on the surface right away
        if (intent.extras?.containsKey("ivs_navigation")!!.not()) {
            // Uses the surface object of the holder; surfaceCreated hands that holder's surface to
            // the player again once it exists.
            ivsViewModel.startPlayback(ivsBinding.videoSurface.holder.surface)
        }

        ivsBinding.leftIcon.setOnClickListener(ClickListenerImpl(this, 6))

        ivsBinding.controlsBinding.playPauseButton.setOnClickListener(ClickListenerImpl(this, 7))

        ivsBinding.endIcon.setOnClickListener(ClickListenerImpl(this, 8))

        ivsBinding.rightIcon.setOnClickListener(ClickListenerImpl(this, 9))

        ivsBinding.startIcon.setOnClickListener(ClickListenerImpl(this, 10))

        //set title
        val t = intent.extras?.getString("ivs_title")
        // With no title extra the text is null, which a TextView shows as empty.
        ivsBinding.captionText.text = t

        // When the surface container is hidden, the controls are shown and the hide timer is armed.
        if (ivsBinding.surfaceContainer.visibility != View.VISIBLE) {
            ivsViewModel.setControlsVisible(true)
            scheduleHide(true)
        }

        // Back closes the player.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = finish()
        })

        (ivsBinding.controlsInclude.rootLayout as LinearLayout).setOnClickListener(ClickListenerImpl(this, 11))

        ivsBinding.controlsBinding.optionsButton.setOnClickListener(ClickListenerImpl(this, 1))

        ivsBinding.surfaceContainer.setOnClickListener(ClickListenerImpl(this, 2))
    }

    /**
     * Each observer is tied to this activity's lifecycle, so handlers receive values only while
     * the activity is started and are removed at destroy.
     */
    override fun setupListeners() {
        ivsViewModel.nativePlayerResponse.observe(this) { handleNativePlayerResponse(it) }
        ivsViewModel.playerState.observe(this) { handlePlayerState(it) }
        ivsViewModel.videoSize.observe(this) { parameterChangedHandler(it) }
        ivsViewModel.playerError.observe(this) { errorHappenedHandler(it) }
        ivsViewModel.playbackState.observe(this) { buttonChangedHandler(it) }
        ivsViewModel.showControls.observe(this) { showControlHandler(it) }
        ivsViewModel.buffering.observe(this) { bufferHandler(it) }
        ivsViewModel.progress.observe(this) { progressHandler(it) }
        ivsViewModel.progressVisible.observe(this) { progressVisibleHandler(it) }
        ivsViewModel.duration.observe(this) { durationHandler(it) }
        ivsViewModel.durationVisible.observe(this) { durationVisibleHandler(it) }
        ivsViewModel.playing.observe(this) { isPlayingHandler(it) }
        ivsViewModel.playbackSpeed.observe(this) { selectedRateValueHandler(it) }
        ivsViewModel.seekBarMax.observe(this) { seekBarMaxHandler(it) }
        ivsViewModel.seekBarProgress.observe(this) { seekBarProgressHandler(it) }
        ivsViewModel.seekBarSecondaryProgress.observe(this) { seekBarSecondaryProgressHandler(it) }
        ivsViewModel.seekBarVisible.observe(this) { seekBarVisibleHandler(it) }
        ivsViewModel.liveStream.observe(this) { liveStreamHandler(it) }
        ivsViewModel.hideSystemUi.observe(this) { handlerSystemUi(it) }

        // With the navigation extra the URL is handled in the view model's scope, otherwise it is set directly
        if (intent.extras?.containsKey("ivs_navigation")!!) {
            // Shown as a loading indicator while the player data is fetched; bufferHandler hides
            // it once the player reports a state other than BUFFERING.
            ivsBinding.timerBar.visibility = View.VISIBLE
            val url = intent.extras?.getString("ivs_url")
            url?.let {
                // This branch fetches the class's player data for the URL in the view model's
                // scope; its answer (nativePlayerResponse) starts the stream it names.
                ivsViewModel.viewModelScope.launch { NativePlayerCoroutine(ivsViewModel, it).run() }
            }
        } else {
            val url = intent.extras?.getString("ivs_url")
            // With no ivs_url extra nothing is set here.
            url?.let { ivsViewModel.sourceUrl.setValue(it) }
        }
    }

    /** The lesson's player data: its item plays by its video state. */
    fun handleNativePlayerResponse(resource: Resource<*>) {
        // Loading and error resources, and payloads that are not NativePlayerResponse, are ignored
        // and change nothing on screen.
        if (resource is Resource.Success) {
            (resource.data as? NativePlayerResponse)?.let { playCourseItemFromVideoState(it.response) }
        }
    }

    /** Buffering shows the spinner; playing or ready hides it; the end shows the play button. */
    fun handlePlayerState(state: Player.State) {
        // Set for every state, so leaving BUFFERING always clears the spinner through
        // bufferHandler. States other than PLAYING and ENDED leave playing unchanged.
        ivsViewModel.buffering.setValue(state == Player.State.BUFFERING)
        when (state) {
            Player.State.PLAYING -> ivsViewModel.playing.setValue(true)
            Player.State.ENDED -> {
                ivsViewModel.playing.setValue(false)
                // PAUSED makes buttonChangedHandler show the play icon.
                ivsViewModel.playbackState.setValue(PlayingState.PAUSED)
            }
            else -> {}
        }
    }

    /** The video's size: the surface keeps its aspect ratio inside its parent. */
    fun parameterChangedHandler(size: Pair<Int, Int>) {
        // Zero sizes are skipped because fitSurfaceToParent divides by the video width.
        if (size.first > 0 && size.second > 0) fitSurfaceToParent(ivsBinding.videoSurface, size.first, size.second)
    }

    /** A player error (code, message): the spinner goes and the message is shown. */
    fun errorHappenedHandler(error: Pair<String, String>) {
        ivsViewModel.buffering.setValue(false)
        // For example, a code "404" with message "Not found" shows "404: Not found".
        Toast.makeText(this, "${error.first}: ${error.second}", Toast.LENGTH_LONG).show()
    }

    fun buttonChangedHandler(state: PlayingState) {
        // Only PLAYING gets the pause icon; every other state shows play.
        ivsBinding.controlsBinding.playPauseButton.setImageResource(
            if (state == PlayingState.PLAYING) R.drawable.ic_pause_round else R.drawable.ic_play
        )
    }

    fun showControlHandler(show: Boolean) = showControls(show)

    fun bufferHandler(buffering: Boolean) {
        ivsBinding.timerBar.visibility = if (buffering) View.VISIBLE else View.GONE
    }

    fun progressHandler(position: String) {
        ivsBinding.controlsBinding.positionText.text = position
    }

    fun progressVisibleHandler(visible: Boolean) {
        ivsBinding.controlsBinding.positionText.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun durationHandler(duration: String) {
        ivsBinding.controlsBinding.durationText.text = duration
    }

    fun durationVisibleHandler(visible: Boolean) {
        ivsBinding.controlsBinding.durationText.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** The big play icon shows while nothing plays. */
    fun isPlayingHandler(playing: Boolean) {
        ivsBinding.ivPlay.visibility = if (playing) View.GONE else View.VISIBLE
    }

    fun selectedRateValueHandler(rate: String) {
        // For example, "1.5" is shown as "1.5x".
        ivsBinding.controlsBinding.speedTextview.text = "${rate}x"
    }

    fun seekBarMaxHandler(max: Int) {
        ivsBinding.controlsBinding.seekBar.max = max
    }

    fun seekBarProgressHandler(progress: Int) {
        ivsBinding.controlsBinding.seekBar.progress = progress
    }

    fun seekBarSecondaryProgressHandler(progress: Int) {
        ivsBinding.controlsBinding.seekBar.secondaryProgress = progress
    }

    fun seekBarVisibleHandler(visible: Boolean) {
        ivsBinding.controlsBinding.seekBar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** A live stream (no duration) has no seek bar or skip buttons. */
    fun liveStreamHandler(live: Boolean) {
        // Only the end and right icons are hidden here; seek bar visibility comes from
        // seekBarVisible.
        val v = if (live) View.GONE else View.VISIBLE
        ivsBinding.endIcon.visibility = v
        ivsBinding.rightIcon.visibility = v
    }

    /** After a dialog choice the system bars are hidden again. */
    fun handlerSystemUi(hide: Boolean) {
        // false leaves the current flags as they are; it does not bring the system bars back.
        if (hide) window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN)
    }

    /** Shows or hides the controls; shown controls hide again after the delay. */
    fun showControls(show: Boolean) {
        // The panel and the included root layout are always toggled together.
        ivsBinding.controlsBinding.controlsPanel.visibility = if (show) View.VISIBLE else View.GONE
        ivsBinding.controlsInclude.rootLayout.visibility = if (show) View.VISIBLE else View.GONE
        // Hiding drops the pending task, so the next show starts a full new countdown.
        if (show) resetControlsHideTimer() else mainHandler.removeCallbacks(controlsHideTask)
    }

    /** A control was touched: the hide countdown starts again. */
    fun handler() = resetControlsHideTimer()

    fun onSeekBarMoved() = resetControlsHideTimer()

    /** While the seek bar is dragged the controls stay up. */
    fun setAutoHideEnabled(enabled: Boolean) {
        if (enabled) resetControlsHideTimer() else mainHandler.removeCallbacks(controlsHideTask)
    }

    /**
     * The video state picks the source. "upcoming" and "completed" start nothing; "live" and
     * "premiere" play the stream URL only when it is not null; any other state plays videoUrl.
     * Exceptions are printed and swallowed, so a failed start leaves the screen as it was.
     */
    fun playCourseItemFromVideoState(item: NativePlayerItem) {
        try {
            when (item.videoState) {
                "upcoming" -> {}

                "completed" -> {}
                "live", "premiere" -> if (item.liveStreamData.streamUrl != null) {
                    // Setting sourceUrl before startPlayback lets the view model use the new URL
                    // for this start.
                    ivsViewModel.sourceUrl.setValue(item.liveStreamData.streamUrl)
                    ivsViewModel.startPlayback(ivsBinding.videoSurface.holder.surface)
                }

                else -> {
                    ivsViewModel.sourceUrl.setValue(item.videoUrl)
                    ivsViewModel.startPlayback(ivsBinding.videoSurface.holder.surface)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun resetControlsHideTimer() {
        try {
            // Each call cancels the pending hide and posts a new one, so the controls hide 5 s
            // after the most recent call. For example, touches at 0 s and 4 s hide them at 9 s.
            mainHandler.removeCallbacks(controlsHideTask)
            mainHandler.postDelayed(controlsHideTask, 5000L)
        } catch (e: Exception) {
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Portrait stretches the panel to the full width; any other orientation uses the fixed
        // width from the dimension resource.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            ivsBinding.controlsBinding.controlsPanel.layoutParams.width =
                ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            ivsBinding.controlsBinding.controlsPanel.layoutParams.width =
                resources.getDimension(R.dimen.id_pixel1000p).toInt()
        }
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        try {
            // While the view model has no player, no surface is attached here.
            ivsViewModel.player?.setSurface(holder.surface)

        } catch (e: Exception) {
        }
    }

    override fun surfaceChanged(
        holder: SurfaceHolder,
        format: Int,
        width: Int,
        height: Int,
    ) {

    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        try {
            // Detaching the surface before it is destroyed keeps the player from drawing to a
            // surface that no longer exists.
            ivsViewModel.player?.setSurface(null)

        } catch (e: Exception) {
        }
    }

    /**
     * Runs super first, then tears down. Each step stays in one try, so a failure skips the steps
     * after it.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            with(ivsViewModel) {
                // The listener is removed before release, so no more player callbacks reach the
                // view model's listener.
                playerListener?.let { listener ->
                    player?.removeListener(listener)
                }
                player?.release()
                // Clearing the reference makes later surface callbacks and onPause/onResume find
                // null and do nothing.
                player = null
            }

            // Stops surfaceCreated and surfaceDestroyed from calling this finished activity.
            ivsBinding.videoSurface.holder.removeCallback(this)
            // The delayed task and any pending controlsHideTask are removed so neither runs
            // after destroy.
            delayHandler.removeCallbacks(delayedRunnable)
            mainHandler.removeCallbacks(controlsHideTask)
        } catch (e: Exception) {
        }
    }

    override fun onPause() {
        super.onPause()
        try {
            // Without a player this returns early; the return sits inside the try and skips
            // nothing else.
            val player = ivsViewModel.player ?: return

            player.pause()

        } catch (e: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            val player = ivsViewModel.player ?: return

            // play() is called on each resume whenever a player exists, whatever its state was
            // before the pause.
            player.play()

        } catch (e: Exception) {
        }
    }

    override fun initViews() {
        // Hides the status and navigation bars. With immersive sticky they come back only briefly
        // on a swipe, and layout stays stable as they appear.
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN)

        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        // FLAG_SECURE keeps the video out of screenshots and screen recordings and blanks it in
        // the recents list.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )

        val params = LayoutChangeHandler(this@IvsPlayerActivity, 2)
        ivsBinding.videoSurface.addOnLayoutChangeListener(params)

        // Registers the surfaceCreated and surfaceDestroyed callbacks above; onDestroy removes
        // them.
        ivsBinding.videoSurface.holder.addCallback(this@IvsPlayerActivity)

        ivsBinding.frameLayout.setOnClickListener(ClickListenerImpl(this, 3))

        ivsBinding.controlsBinding.seekBar.setOnSeekBarChangeListener(
            PlayerSeekBarListener(this@IvsPlayerActivity, 2)
        )

        ivsBinding.thumbIcon.setOnClickListener(ClickListenerImpl(this, 0))

        ivsBinding.controlsBinding.playPauseButton.setOnClickListener(ClickListenerImpl(this, 4))

        ivsBinding.controlsBinding.muteButton.setOnClickListener(ClickListenerImpl(this, 5))

        // Starts the first countdown, so controls shown at launch hide after 5 s.
        resetControlsHideTimer()
    }

    companion object {
        const val INITIAL_STATE = 0
        @JvmField
        val DEFAULT_FLAG = 0

        /**
         * Scales the surface to the largest size with the video's aspect ratio inside the parent.
         * Portrait 1080×1920 with a 1920×1080 video gives a ratio of 0.5625; 1920 > 607.5, so the
         * surface becomes 1080×607. A 2400×1080 parent gives 1080 ≤ 1350, so it becomes 1920×1080.
         * An unlaid-out parent has size 0, giving 0×0.
         */
        fun fitSurfaceToParent(surfaceView: SurfaceView, videoWidth: Int, videoHeight: Int) {
            // The surface must already be attached to a parent view, or this cast fails.
            val parentView = surfaceView.parent as View
            val parentWidth = parentView.width
            val parentHeight = parentView.height

            val videoAspectRatio = videoHeight.toFloat() / videoWidth

            val newWidth: Int
            val newHeight: Int

            if (parentHeight > parentWidth * videoAspectRatio) {
                newWidth = parentWidth
                // toInt truncates, so the height can be up to one pixel short of the exact ratio.
                newHeight = (parentWidth * videoAspectRatio).toInt()
            } else {
                newHeight = parentHeight
                newWidth = (parentHeight / videoAspectRatio).toInt()
            }

            val params = surfaceView.layoutParams
            params.width = newWidth
            params.height = newHeight
            surfaceView.layoutParams = params
        }
    }
}
