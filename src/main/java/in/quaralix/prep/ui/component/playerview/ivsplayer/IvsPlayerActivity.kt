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
import backpress.BackPressCallback
import androidx.viewbinding.ViewBinding
import app.binding.ActivityIvsPlayerBinding1
import app.dispatch.HiltInjectedActivity
import kotlinx.coroutines.launch
import observers.LiveDataObserver
import app.resource.observers.ClickListenerImpl
import observers.HandlerReference
import observers.LazyInitializer
import observers.PlayerStateReference
import app.playerview.LayoutChangeHandler
import app.playerview.PlayerSeekBarListener
import references.SharedHandlerReference
import runnables.DelayedRunnable
import tasks.ControlsHideTask
import unittypes.LazyValue

class IvsPlayerActivity :
    HiltInjectedActivity(18), SurfaceHolder.Callback {

    /** The screen's binding and view model with their own types. */
    val ivsBinding: ActivityIvsPlayerBinding1 get() = binding as ActivityIvsPlayerBinding1
    val ivsViewModel: IVSViewModel get() = viewModel as IVSViewModel

    var retryCount = 0
    var isPrepared = false
    var isSurfaceReady = false
    val tag = "IvsPlayerActivity"

    val mainHandler = Handler(Looper.getMainLooper())
    val controlsHideTask = ControlsHideTask(this, 8)

    val hideDelayMs: Long = 5000L
    val delayHandler = Handler(Looper.getMainLooper())
    val delayedRunnable = DelayedRunnable(this, 4)

    val primaryLazyValue = LazyValue(LazyInitializer(this, 0))
    val secondaryLazyValue = LazyValue(LazyInitializer(this, 1))

    override fun getViewModelClass(): Class<*> = IVSViewModel::class.java

    override fun createBinding(): ViewBinding = ActivityIvsPlayerBinding1.inflate(layoutInflater)

    /**
     * Cancels the pending delayed task and, when [visible] is true,
     * schedules it again after [hideDelayMs].
     */
    fun scheduleHide(visible: Boolean) {
        try {
            // Removing the callback first keeps at most one pending run, so repeated calls restart
            // the 5 s countdown instead of stacking.
            delayHandler.removeCallbacks(delayedRunnable)
            if (visible) {
                delayHandler.postDelayed(delayedRunnable, hideDelayMs)
            }
            // if visible == false, we simply don't schedule anything
        } catch (e: Exception) {
        }
    }

    override fun setupObservers() {

        // Without the navigation extra, playback starts on the surface right away
        if (intent.extras?.containsKey("ivs_navigation")!!.not()) {
            ivsViewModel.startPlayback(ivsBinding.videoSurface.holder.surface)
        }

        ivsBinding.leftIcon.setOnClickListener(ClickListenerImpl(this, 6))

        ivsBinding.controlsBinding.playPauseButton.setOnClickListener(ClickListenerImpl(this, 7))

        ivsBinding.endIcon.setOnClickListener(ClickListenerImpl(this, 8))

        ivsBinding.rightIcon.setOnClickListener(ClickListenerImpl(this, 9))

        ivsBinding.startIcon.setOnClickListener(ClickListenerImpl(this, 10))

        //set title
        val t = intent.extras?.getString("ivs_title")
        ivsBinding.captionText.text = t

        // When the surface container is hidden, playback starts muted and the hide timer is armed.
        if (ivsBinding.surfaceContainer.visibility != View.VISIBLE) {
            ivsViewModel.setMutedState(true)
            scheduleHide(true)
        }

        onBackPressedDispatcher.addCallback(this, BackPressCallback(this, 3))

        (ivsBinding.controlsInclude.rootLayout as LinearLayout).setOnClickListener(ClickListenerImpl(this, 11))

        ivsBinding.controlsBinding.optionsButton.setOnClickListener(ClickListenerImpl(this, 1))

        ivsBinding.surfaceContainer.setOnClickListener(ClickListenerImpl(this, 2))
    }

    override fun setupListeners() {
        LiveDataObserver.observe(
            this, ivsViewModel.playbackSpeedOptions,
            HandlerReference(
                1, this, IvsPlayerActivity::class.java, "handleNativePlayerResponse",
                "handleNativePlayerResponse(Lin/quaralix/prep/data/Resource;)V", 0, 9
            )
        )

        LiveDataObserver.observe(
            this, ivsViewModel.errorState,
            PlayerStateReference(
                1, this, IvsPlayerActivity::class.java, "handlePlayerState",
                "handlePlayerState(Lcom/amazonaws/ivs/player/Player\$State;)V", 0
            )
        )

        LiveDataObserver.observe(
            this, ivsViewModel.fpsValue,
            HandlerReference(
                1, this, IvsPlayerActivity::class.java, "parameterChangedHandler",
                "parameterChangedHandler(Lkotlin/Pair;)V", 0, 10
            )
        )
        LiveDataObserver.observe(
            this, ivsViewModel.latencyMs,
            HandlerReference(
                1, this, IvsPlayerActivity::class.java, "errorHappenedHandler",
                "errorHappenedHandler(Lkotlin/Pair;)V", 0, 11
            )
        )
        LiveDataObserver.observe(
            this, ivsViewModel.playbackState,
            HandlerReference(
                1, this, IvsPlayerActivity::class.java, "buttonChangedHandler",
                "buttonChangedHandler(Lin/quaralix/prep/ui/component/playerview/ivsplayer/common/enums/PlayingState;)V",
                0, 12
            )
        )
        LiveDataObserver.observe(
            this, ivsViewModel.isBuffering,
            HandlerReference(
                1, this, IvsPlayerActivity::class.java, "showControlHandler", "showControlHandler(Z)V", 0, 13
            )
        )

        LiveDataObserver.observe(
            this, ivsViewModel.isLive,
            HandlerReference(1, this, IvsPlayerActivity::class.java, "bufferHandler", "bufferHandler(Z)V", 0, 14)
        )
        LiveDataObserver.observe(
            this, ivsViewModel.bufferingState,
            HandlerReference(
                1, this, IvsPlayerActivity::class.java, "progressHandler", "progressHandler(Ljava/lang/String;)V", 0,
                15
            )
        )
        LiveDataObserver.observe(
            this, ivsViewModel.positionMs,
            HandlerReference(
                1, this, IvsPlayerActivity::class.java, "progressVisibleHandler", "progressVisibleHandler(Z)V", 0, 16
            )
        )

        LiveDataObserver.observe(
            this, ivsViewModel.videoHeight,
            SharedHandlerReference(
                1, this, IvsPlayerActivity::class.java, "durationHandler", "durationHandler(Ljava/lang/String;)V", 0,
                29
            )
        )

        LiveDataObserver.observe(
            this, ivsViewModel.durationMs,
            HandlerReference(
                1, this, IvsPlayerActivity::class.java, "durationVisibleHandler", "durationVisibleHandler(Z)V", 0, 0
            )
        )
        LiveDataObserver.observe(
            this, ivsViewModel.isFullscreen,
            HandlerReference(1, this, IvsPlayerActivity::class.java, "isPlayingHandler", "isPlayingHandler(Z)V", 0, 1)
        )
        LiveDataObserver.observe(
            this, ivsViewModel.playbackSpeed,
            HandlerReference(
                1, this, IvsPlayerActivity::class.java, "selectedRateValueHandler",
                "selectedRateValueHandler(Ljava/lang/String;)V", 0, 2
            )
        )
        LiveDataObserver.observe(
            this, ivsViewModel.isMuted,
            HandlerReference(
                1, this, IvsPlayerActivity::class.java, "seekBarMaxHandler", "seekBarMaxHandler(I)V", 0, 3
            )
        )
        LiveDataObserver.observe(
            this, ivsViewModel.volumeLevel,
            HandlerReference(
                1, this, IvsPlayerActivity::class.java, "seekBarProgressHandler", "seekBarProgressHandler(I)V", 0, 4
            )
        )
        LiveDataObserver.observe(
            this, ivsViewModel.bitrate,
            HandlerReference(
                1, this, IvsPlayerActivity::class.java, "seekBarSecondaryProgressHandler",
                "seekBarSecondaryProgressHandler(I)V", 0, 5
            )
        )
        LiveDataObserver.observe(
            this, ivsViewModel.pendingFlag,
            HandlerReference(
                1, this, IvsPlayerActivity::class.java, "seekBarVisibleHandler", "seekBarVisibleHandler(Z)V", 0, 6
            )
        )
        LiveDataObserver.observe(
            this, ivsViewModel.pausedFlag,
            HandlerReference(
                1, this, IvsPlayerActivity::class.java, "liveStreamHandler", "liveStreamHandler(Z)V", 0, 7
            )
        )
        LiveDataObserver.observe(
            this, ivsViewModel.videoWidth,
            HandlerReference(1, this, IvsPlayerActivity::class.java, "handlerSystemUi", "handlerSystemUi(Z)V", 0, 8)
        )

        // With the navigation extra the URL is handled in the view model's scope, otherwise it is set directly
        if (intent.extras?.containsKey("ivs_navigation")!!) {
            ivsBinding.timerBar.visibility = View.VISIBLE
            val url = intent.extras?.getString("ivs_url")
            url?.let {
                // This branch sets the URL from a coroutine in the view model's scope instead of
                // synchronously, so it may land after setupListeners returns.
                ivsViewModel.viewModelScope.launch { ivsViewModel.playbackUrl.k(it) }
            }
        } else {
            val url = intent.extras?.getString("ivs_url")
            // A missing "ivs_url" extra leaves the URL unset without any error.
            url?.let { ivsViewModel.playbackUrl.k(it) }
        }
    }

    fun playCourseItemFromVideoState(item: NativePlayerItem) {
        try {
            // "upcoming" and "completed" start nothing. Every other state, including an unknown
            // one, plays item.videoUrl.
            when (item.videoState) {
                "upcoming" -> {}

                "completed" -> {}
                "live", "premiere" -> if (item.liveStreamData.streamUrl != null) {
                    ivsViewModel.playbackUrl.k(item.liveStreamData.streamUrl)
                    ivsViewModel.startPlayback(ivsBinding.videoSurface.holder.surface)
                }

                else -> {
                    ivsViewModel.playbackUrl.k(item.videoUrl)
                    ivsViewModel.startPlayback(ivsBinding.videoSurface.holder.surface)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun resetControlsHideTimer() {
        try {
            // This restarts the 5000 ms countdown for the same reason. It uses a different handler
            // and task than scheduleHide.
            mainHandler.removeCallbacks(controlsHideTask)
            mainHandler.postDelayed(controlsHideTask, 5000L)
        } catch (e: Exception) {
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Width changes on layoutParams take effect only at the next layout pass.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            ivsBinding.controlsBinding.controlsPanel.layoutParams.width =
                ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            // In landscape the controls panel is capped to a fixed dimension rather than stretched
            // across the full width.
            ivsBinding.controlsBinding.controlsPanel.layoutParams.width =
                resources.getDimension(R.dimen.id_pixel1000p).toInt()
        }
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        try {
            // The player may be created after the surface. In that case this call does nothing and
            // the surface is handed over through startPlayback instead.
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
            // The surface is detached here because the player must not keep drawing to a destroyed
            // surface.
            ivsViewModel.player?.setSurface(null)

        } catch (e: Exception) {
        }
    }

    override fun onDestroy() {
        // super.onDestroy() runs before the player teardown, so the release below happens after
        // the base class's own cleanup.
        super.onDestroy()
        try {
            with(viewModel) {
                // The listener is detached before release so no callbacks reach this activity
                // during or after teardown.
                playerListener?.let { listener ->
                    player?.removeListener(listener)
                }
                player?.release()
                // Clearing the reference makes the surface callbacks and onPause/onResume become
                // no-ops through their null checks.
                player = null
            }

            // This is unregistered so a late surfaceDestroyed does not call back into a destroyed
            // activity.
            ivsBinding.videoSurface.holder.removeCallback(this)
            // Only the delayed task is removed here. A controlsHideTask already posted on
            // mainHandler can still run after destroy.
            delayHandler.removeCallbacks(delayedRunnable)
        } catch (e: Exception) {
        }
    }

    override fun onPause() {
        super.onPause()
        try {
            // When no player exists yet, pausing is skipped quietly.
            val player = ivsViewModel.player ?: return

            player.pause()

        } catch (e: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            val player = ivsViewModel.player ?: return

            player.play()

        } catch (e: Exception) {
        }
    }

    override fun initViews() {
        // Immersive-sticky flags hide the system bars, and a swipe reveals them only temporarily.
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN)

        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        // FLAG_SECURE blocks screenshots and screen recording of this window and hides its content
        // in the recents view.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )

        val params = LayoutChangeHandler(this@IvsPlayerActivity, 2)
        ivsBinding.videoSurface.addOnLayoutChangeListener(params)

        // This must be registered before the surface is created, otherwise surfaceCreated is
        // missed and the player never gets the surface.
        ivsBinding.videoSurface.holder.addCallback(this@IvsPlayerActivity)

        ivsBinding.frameLayout.setOnClickListener(ClickListenerImpl(this, 3))

        ivsBinding.controlsBinding.seekBar.setOnSeekBarChangeListener(
            PlayerSeekBarListener(this@IvsPlayerActivity, 2)
        )

        ivsBinding.thumbIcon.setOnClickListener(ClickListenerImpl(this, 0))

        // setupObservers later assigns a different listener to this same button, and whichever
        // runs last replaces the other.
        ivsBinding.controlsBinding.playPauseButton.setOnClickListener(ClickListenerImpl(this, 4))

        ivsBinding.controlsBinding.muteButton.setOnClickListener(ClickListenerImpl(this, 5))

        resetControlsHideTimer()
    }

    companion object {
        const val INITIAL_STATE = 0

        fun fitSurfaceToParent(surfaceView: SurfaceView, videoWidth: Int, videoHeight: Int) {
            val parentView = surfaceView.parent as View
            val parentWidth = parentView.width
            val parentHeight = parentView.height

            // Height over width, so a 1920x1080 video gives 0.5625. A zero videoWidth divides a
            // float by zero and yields Infinity or NaN rather than throwing.
            val videoAspectRatio = videoHeight.toFloat() / videoWidth

            val newWidth: Int
            val newHeight: Int

            // The surface fills the parent's width when the scaled height still fits, else it
            // fills the height. With a 1080x1920 parent and a 0.5625 ratio, 1920 > 607.5, so the
            // size becomes 1080x607.
            if (parentHeight > parentWidth * videoAspectRatio) {
                newWidth = parentWidth
                newHeight = (parentWidth * videoAspectRatio).toInt()
            } else {
                newHeight = parentHeight
                // In the height-bound case, 1920x1080 with a 0.5625 ratio gives a width of 1080 /
                // 0.5625 = 1920.
                newWidth = (parentHeight / videoAspectRatio).toInt()
            }

            val params = surfaceView.layoutParams
            params.width = newWidth
            params.height = newHeight
            // Assigning layoutParams back is what makes the view request a new layout. Changing
            // the fields alone does not.
            surfaceView.layoutParams = params
        }
    }
}
