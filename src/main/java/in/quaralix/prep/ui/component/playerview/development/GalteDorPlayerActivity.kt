package `in`.quaralix.prep.ui.component.playerview.development

import android.app.Activity
import android.app.Dialog
import android.app.PictureInPictureParams
import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.IBinder
import download.coroutines.DownloadBinder
import `in`.quaralix.prep.ui.component.playerview.download.service.DownloadService
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Rational
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.binding.DetailScreenBinding
import app.dispatch.HiltInjectedActivity
import app.galtedor.player.PlayerActionRunnable
import app.galtedor.player.PlayerClickListener
import app.galtedor.player.PlayerEventListener
import app.videodownload.ui.DownloadController
import audio.focus.AudioFocusController
import com.amazonaws.ivs.player.MediaPlayer
import com.amazonaws.ivs.player.Player
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.playerview.MCQModel
import `in`.quaralix.prep.ui.component.playerview.NativeVideoPlayerActivity
import `in`.quaralix.prep.ui.component.playerview.PlayerViewModel
import java.util.Locale
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import app.player.DelayedTask
import app.playerview.ResourceObserver
import observers.LiveDataObserver
import kotlin.concurrent.timerTask

/**
 * The IVS live-class player (`ivs_url`, `ivs_title`, `ivs_navigation`): the stream is rendered by
 * the IVS MediaPlayer on the surface view; play/pause, seek on recordings, speed, live retry
 * while the class has not started, the section pager and picture-in-picture.
 */
class GalteDorPlayerActivity : HiltInjectedActivity(10), SurfaceHolder.Callback {

    companion object {
        @JvmField
        var defaultFlags = 0

        const val DEFAULT_SPEED_INDEX = 2

        @JvmStatic
        fun hideKeyboard(activity: Activity) = NativeVideoPlayerActivity.hideKeyboard(activity)

        @JvmStatic
        fun isPipPermitted(context: Context): Boolean = NativeVideoPlayerActivity.isPipPermitted(context)

        /** Shows or hides the control layer. */
        @JvmStatic
        fun toggleControls(activity: GalteDorPlayerActivity, show: Boolean) {
            if (show) activity.showControls() else activity.hideControls()
        }

        /** Keeps the stream's aspect ratio inside the surface's parent width. */
        @JvmStatic
        fun resizeSurface(surfaceView: SurfaceView, width: Int, height: Int) {
            if (width <= 0 || height <= 0) return
            val parentWidth = (surfaceView.parent as? View)?.width?.takeIf { it > 0 } ?: surfaceView.width
            if (parentWidth <= 0) return
            val lp = surfaceView.layoutParams
            lp.width = parentWidth
            lp.height = (parentWidth.toLong() * height / width).toInt()
            surfaceView.layoutParams = lp
        }

        @JvmStatic
        fun updateSurfaceSize(surfaceView: SurfaceView, width: Int?, height: Int?) {
            resizeSurface(surfaceView, width ?: 0, height ?: 0)
        }
    }

    lateinit var player: MediaPlayer
    val videoSizeData = MutableLiveData<Any>()
    var videoUrl: String? = null
    var lastUrl: String? = null
    var activeUrl: String? = null
    var pendingAction: String? = null
    var isLive = true
    var isPremiere = false
    var isSeeking = false
    var isScreenLocked = false
    var isUserTouching = false
    var isAutoPlayEnabled = false
    var isMcqAnswered = false
    var mcqDismissed = false
    var hasFeedback = false
    var pipEnabled = true
    var pipForced = false
    var pipDismissed = false
    var isPipPending = false
    var wasInPip = false
    var isFullscreenPending = false
    var speedDialogShown = false
    var playbackReady = false
    var controlsVisible = true
    var retryScheduled = false
    var retryCount = 0
    var maxRetries = 5
    var lastErrorCode = 0
    var pendingSpeedIndex = DEFAULT_SPEED_INDEX
    var pendingAdapterIndex = 0
    var lastPlayerState = 0
    var layoutType = 1
    var seekMax = 0
    var maxProgress = 100
    var maxVolume = 15
    var seekPositionMs = 0L
    var seekTarget = 0L
    var offlineVideoIndex = 0
    var defaultAspectRatio = 0.65f
    var defaultVideoRatio = 0.65f
    var selectedPair: Pair<Int, String>? = null
    var mcqModel: MCQModel? = null
    var activePodcast: Any? = null
    var tabList = ArrayList<String>()
    val iconNames: ArrayList<String> get() = tabList
    val tabIcons: ArrayList<String> get() = tabList
    var playlistAdapter: NativeVideoPlayerActivity.SectionIconAdapter? = null
    var playerPagerAdapter: RecyclerView.Adapter<*>? = null
    var mcqAdapter: app.playerview.McqOptionsAdapter? = null
    var downloadController: DownloadController? = null
    var videoListAdapter: DownloadController? = null
    var downloader: Any? = null
    var lockAnimating = false
    var feedbackOnly = false
    var hasLiveData = false
    var wasPlayingBeforeFocusLoss = false
    var finishOnPip = false
    val screenLocked: Boolean get() = isScreenLocked
    var pingTimer: java.util.Timer? = null
    var chatPollTimer: java.util.Timer? = null
    val forwardButton: View get() = (binding as DetailScreenBinding).likeIcon
    val backwardButton: View get() = (binding as DetailScreenBinding).shareIcon
    val unlockLayer: View get() = (binding as DetailScreenBinding).overlayLayout
    /** The IVS player's surface (the layout listener reads its laid-out width). */
    val surfaceView: SurfaceView get() = (binding as DetailScreenBinding).surfaceView
    var downloadItem: Any? = null
    var uKey: String = ""
    val isMcqDismissed: Boolean get() = mcqDismissed
    var downloadService: DownloadService? = null
    var serviceBound = false
    val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            downloadService = (service as? DownloadBinder)?.service
            serviceBound = downloadService != null
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            downloadService = null
            serviceBound = false
        }
    }
    val videoTitle: TextView get() = (binding as DetailScreenBinding).titleText
    var dialog2: Dialog? = null
    var popupWindow: PopupWindow? = null
    var progressAnimator: android.animation.Animator? = null
    var playerUiHelper: AudioFocusController? = null
    val chunkPlayerHelper: AudioFocusController? get() = playerUiHelper
    var chunkPreferences: SharedPreferences? = null
    val chunkPref: SharedPreferences? get() = chunkPreferences

    lateinit var playlistRecyclerView: RecyclerView
    lateinit var volumeProgressBar: ProgressBar
    lateinit var brightnessProgressBar: ProgressBar
    lateinit var loadingProgressBar: ProgressBar
    lateinit var seekBar: SeekBar
    lateinit var seekLayout: View
    lateinit var seekStatus: TextView
    lateinit var seekTotalTime: TextView
    lateinit var timeText: TextView
    lateinit var playPauseLayer: View
    lateinit var playPauseImageView: ImageView
    lateinit var centerPanel: View
    lateinit var sidePanel: View
    lateinit var mainContainer: View
    lateinit var vIV: ImageView
    /** The brightness level icon shown in centerPanel while the brightness is swiped. */
    var brightnessImage: ImageView? = null
    lateinit var mcqLayer: View
    private lateinit var lockButton: View
    private lateinit var controlLayer: View
    private lateinit var liveControlLayer: View

    @JvmField
    val mainThreadHandler = Handler(Looper.getMainLooper())
    val uiHandler = Handler(Looper.getMainLooper())
    var removeHandler: Handler? = Handler(Looper.getMainLooper())
    var hideControlsHandler: Handler? = removeHandler
    var handler: Handler? = Handler(Looper.getMainLooper())
    val hideRunnable = Runnable { hideControls() }
    private val positionRunnable = object : Runnable {
        override fun run() {
            updatePosition()
            mainThreadHandler.postDelayed(this, 1000L)
        }
    }
    private val retryRunnable = Runnable {
        retryScheduled = false
        videoUrl?.let { loadStream(it) }
    }

    override fun createBinding(): ViewBinding = DetailScreenBinding.inflate(layoutInflater)

    override fun getViewModelClass(): Class<*> = PlayerViewModel::class.java

    override fun initViews() {
        val b = binding as DetailScreenBinding
        mainContainer = b.rootLayout
        playlistRecyclerView = b.recyclerView
        playlistRecyclerView.layoutManager = LinearLayoutManager(this)
        playlistRecyclerView.visibility = View.GONE
        // A tap on a section icon turns to its page; the strip's selection follows the page.
        playlistRecyclerView.addOnItemTouchListener(app.datepicker.RecyclerItemTouchListener(this, playlistRecyclerView, object : app.datepicker.OnItemViewListener {
            override fun onItemView(position: Int, view: View?) { b.pager2.currentItem = position }
        }))
        b.pager2.registerOnPageChangeCallback(object : androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) { playlistAdapter?.setSelectedPosition(position) }
        })
        volumeProgressBar = b.leftBar
        brightnessProgressBar = b.rightBar
        loadingProgressBar = b.loadingBar
        seekBar = b.seekBar
        seekLayout = b.seekLayout
        seekStatus = b.subtitleText
        seekTotalTime = b.totalTimeText
        timeText = b.currentTimeText
        playPauseLayer = b.pausedLayout
        playPauseImageView = b.playIcon
        centerPanel = b.chipLayout2
        sidePanel = b.chipLayout3
        vIV = b.logoView
        brightnessImage = b.iconView
        mcqLayer = b.statusLayout
        lockButton = b.closeIcon
        controlLayer = b.bottomLayout
        liveControlLayer = b.topLayout
        seekBar.max = 100
        chunkPreferences = getSharedPreferences("chunk_player", Context.MODE_PRIVATE)

        player = MediaPlayer(this)
        player.addListener(PlayerEventListener(this))
        player.addListener(object : Player.Listener() {
            override fun onCue(cue: com.amazonaws.ivs.player.Cue) {}
            override fun onDurationChanged(duration: Long) {
                // A finite duration means a recording: the seek bar is shown.
                isLive = duration <= 0L
                seekLayout.visibility = if (isLive) View.GONE else View.VISIBLE
            }
            override fun onStateChanged(state: Player.State) {
                loadingProgressBar.visibility = if (state == Player.State.BUFFERING) View.VISIBLE else View.GONE
                updatePlayIcon(false)
            }
            override fun onError(exception: com.amazonaws.ivs.player.PlayerException) {}
            override fun onRebuffering() {}
            override fun onSeekCompleted(position: Long) { updatePosition() }
            override fun onVideoSizeChanged(width: Int, height: Int) {}
            override fun onQualityChanged(quality: com.amazonaws.ivs.player.Quality) {}
        })
        playerUiHelper = AudioFocusController(this, player)
        b.surfaceView.holder.addCallback(this)

        // Kind 5 plays or pauses (kind 3 opens the doubts panel).
        b.playIcon.setOnClickListener(PlayerClickListener(this, 5))
        // Kind 0: the new-doubts alert opens the ask-doubt page; 4: download; 13: the check box hides the controls.
        b.cardContainer.setOnClickListener(PlayerClickListener(this, 0))
        b.actionButton.setOnClickListener(PlayerClickListener(this, 4))
        b.selectBox.setOnClickListener(PlayerClickListener(this, 13))
        // The section buttons shown once the class is ready (sections unless feedback only; feedback when
        // the class takes it) open the panel on their page (7, 8); the panel's icon closes it (9).
        b.actionsLayout.setOnClickListener(PlayerClickListener(this, 7))
        b.buttonLayout.setOnClickListener(PlayerClickListener(this, 8))
        b.pagerIcon.setOnClickListener(PlayerClickListener(this, 9))
        // 10: the settings icon (the native player's iconLeft) picks a quality; 11: the poll layer reopens
        // the MCQ card; 12: the thumbnail of a class not yet started starts it.
        b.likeIcon.setOnClickListener(PlayerClickListener(this, 10))
        mcqLayer.setOnClickListener(PlayerClickListener(this, 11))
        b.thumbnailView.setOnClickListener(PlayerClickListener(this, 12))
        b.surfaceView.setOnClickListener { if (controlsVisible) hideControls() else showControls() }
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(sb: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser && player.duration > 0) seekPositionMs = player.duration * progress / 100
            }
            override fun onStartTrackingTouch(sb: SeekBar?) { isSeeking = true }
            override fun onStopTrackingTouch(sb: SeekBar?) {
                isSeeking = false
                player.seekTo(seekPositionMs)
            }
        })
        lockButton.setOnClickListener { isScreenLocked = !isScreenLocked; if (isScreenLocked) hideControls() else showControls() }
    }

    override fun setupObservers() {
        val extras = intent.extras
        videoUrl = extras?.getString("ivs_url")
        (binding as DetailScreenBinding).titleText.text = extras?.getString("ivs_title") ?: ""
        val vm = viewModel as PlayerViewModel
        // The class's player data (kind 7) and its chat polls (kind 8: doubts, the MCQ card).
        LiveDataObserver.observe(this, vm.nativePlayerDataState, ResourceObserver(1, this, GalteDorPlayerActivity::class.java, "loadPlayerItem", "loadPlayerItem(Lin/quaralix/prep/data/Resource;)V", 0, 7))
        LiveDataObserver.observe(this, vm.newMessagesLiveData, ResourceObserver(1, this, GalteDorPlayerActivity::class.java, "showMcqDialog", "showMcqDialog(Lin/quaralix/prep/data/Resource;)V", 0, 8))
        vm.ivsTokenState.observe(this, Observer { result ->
            // The token call answers with the playable (signed) stream URL.
            if (result is Resource.Success<*>) {
                val url = result.data?.toString()
                if (!url.isNullOrBlank() && url.startsWith("http")) loadStream(url)
            }
        })
        val url = videoUrl
        if (url.isNullOrBlank()) {
            Toast.makeText(this, "Stream not available", Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        // From the router (ivs_navigation) the url is the class's player data, as in the backup IVS player.
        if (extras?.containsKey("ivs_navigation") == true) vm.getNativePlayerData(url) else loadStream(url)
    }

    override fun setupListeners() {
    }

    fun loadStream(url: String) {
        activeUrl = url
        player.load(Uri.parse(url))
        player.play()
        mainThreadHandler.removeCallbacks(positionRunnable)
        mainThreadHandler.post(positionRunnable)
        showControls()
    }

    fun startPlayback() {
        activeUrl?.let { player.load(Uri.parse(it)) }
        player.play()
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        player.setSurface(holder.surface)
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        player.setSurface(null)
    }

    /** Live class not started yet: try the stream again in 5 s, up to [maxRetries] times. */
    fun retryCountdown() {
        if (retryScheduled) return
        if (retryCount >= maxRetries) {
            Toast.makeText(this, "Class is not live yet", Toast.LENGTH_SHORT).show()
            return
        }
        retryCount++
        retryScheduled = true
        mainThreadHandler.postDelayed(retryRunnable, 5000L)
    }

    /** Hides the MCQ layer (the section panel just opened stays). */
    fun hideOverlays() {
        mcqLayer.visibility = View.GONE
    }

    /** Premieres resume at the live edge (seekToLive) and play. */
    fun updatePosition(seekToLive: Boolean, play: Boolean) {
        if (seekToLive && player.duration > 0) player.seekTo(player.duration)
        if (play) player.play()
        updatePosition()
    }

    fun resetSeekColor() {
        seekBar.alpha = 1f
    }

    /** The stream's qualities (and Auto) to pick from. */
    fun showQualityDialog() {
        val qualities = player.qualities.toList()
        val names = arrayOf("Auto") + qualities.map { it.name }.toTypedArray()
        dialog2 = android.app.AlertDialog.Builder(this)
            .setTitle("Select Quality")
            .setItems(names) { _, which ->
                if (which == 0) player.setAutoQualityMode(true) else player.setQuality(qualities[which - 1])
                speedDialogShown = false
            }
            .create()
        dialog2?.show()
    }

    fun loadThumbnail() {
        (binding as DetailScreenBinding).thumbnailView.visibility = View.VISIBLE
    }

    fun setLockedOverlay(visible: Boolean) {
        (binding as DetailScreenBinding).overlayLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun pausePlayback() = player.pause()

    fun resumeAfterPip() {
        player.play()
        updatePlayIcon(false)
    }

    fun seekBy(offsetMs: Long) {
        if (isLive) return
        val target = (player.position + offsetMs).coerceIn(0L, player.duration.coerceAtLeast(0L))
        seekTarget = target
        player.seekTo(target)
    }

    fun setPlaybackSpeed(index: Int) {
        pendingSpeedIndex = index.coerceIn(0, NativeVideoPlayerActivity.SPEEDS.size - 1)
        player.playbackRate = NativeVideoPlayerActivity.SPEEDS[pendingSpeedIndex]
    }

    fun updatePlayIcon(force: Boolean) {
        val playing = player.state == Player.State.PLAYING || force
        playPauseImageView.alpha = if (playing) 0.6f else 1f
    }

    fun updatePlayPauseIcon(force: Boolean) = updatePlayIcon(force)

    fun updatePosition() {
        val duration = player.duration
        val position = player.position
        // Notes are saved at this time.
        LargeDataHandler.getInstance()?.setCurrentPlayerTime(position)
        timeText.text = formatTime(position)
        if (duration > 0) {
            seekTotalTime.text = formatTime(duration)
            if (!isSeeking) seekBar.progress = (position * 100 / duration).toInt()
            seekBar.secondaryProgress = (player.bufferedPosition * 100 / duration).toInt()
        }
    }

    private fun formatTime(ms: Long): String {
        val total = ms.coerceAtLeast(0L) / 1000
        return String.format(Locale.US, "%02d:%02d", total / 60, total % 60)
    }

    fun getLockButton(): View = lockButton
    fun getPlayerControlLayer(): View = controlLayer
    fun getLiveControlLayer(): View = liveControlLayer

    fun showControls() {
        controlsVisible = true
        controlLayer.visibility = View.VISIBLE
        playPauseLayer.visibility = View.VISIBLE
        postHideControls()
    }

    fun hideControls() {
        controlsVisible = false
        controlLayer.visibility = View.GONE
        playPauseLayer.visibility = View.GONE
        removeHandler?.removeCallbacks(hideRunnable)
    }

    fun showPlayerControls() = showControls()
    fun hidePlayerControls() = hideControls()

    fun postHideControls() {
        removeHandler?.removeCallbacks(hideRunnable)
        if (player.state == Player.State.PLAYING) removeHandler?.postDelayed(hideRunnable, 4000L)
    }

    fun initHideTimer() = postHideControls()
    /** While the seek bar is dragged the controls stay up. */
    fun cancelHideTimer() { removeHandler?.removeCallbacks(hideRunnable) }
    fun restartHideTimer() = postHideControls()

    fun setAutoHideEnabled(enabled: Boolean) {
        if (enabled) postHideControls() else removeHandler?.removeCallbacks(hideRunnable)
    }

    fun setOverlayVisibility(visible: Boolean) = setLockedOverlay(visible)

    fun setBrightnessVisible(visible: Boolean) {
        brightnessProgressBar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setGuidelineForPip(panelOpen: Boolean) {
        (binding as DetailScreenBinding).pager2.visibility = if (panelOpen) View.VISIBLE else View.GONE
    }

    fun closePlaylist() {
        playlistRecyclerView.visibility = View.GONE
    }

    /**
     * The lesson's player data (player observer kind 7): a live or premiere item with a stream
     * plays that stream, any other item its video.
     */
    fun loadPlayerItem(item: `in`.quaralix.prep.data.dto.playerview.NativePlayerItem) {
        isLive = item.videoState == "live"
        isPremiere = item.videoState == "premiere"
        val stream = item.liveStreamData.streamUrl
        val url = if ((isLive || isPremiere) && !stream.isNullOrBlank()) stream else item.videoUrl
        if (!url.isNullOrBlank()) {
            videoUrl = url
            loadStream(url)
        }
        // The chat poll (PlayerActionRunnable's default kind) reads the class from here; the ping
        // (DelayedTask kind 2) reports the watch position to the ping url.
        LargeDataHandler.getInstance()?.setPlayerData(item)
        // The section pages (chat, doubts, notes, feedback) the panel's buttons and the doubt alert move to.
        hasFeedback = item.liveStreamData?.streamFeedback != null
        playerPagerAdapter = NativeVideoPlayerActivity.buildSections(this, item, tabList, (binding as DetailScreenBinding).pager2, isLive, isPremiere)
        playlistAdapter = NativeVideoPlayerActivity.SectionIconAdapter(tabList).also { (binding as DetailScreenBinding).recyclerView.adapter = it }
        val interval = item.liveStreamData?.chat?.pollingInterval?.toLong() ?: 0L
        chatPollTimer?.cancel()
        if (interval > 0) chatPollTimer = java.util.Timer(true).apply { schedule(timerTask { mainThreadHandler.post(PlayerActionRunnable(this@GalteDorPlayerActivity, 9)) }, interval, interval) }
        val every = (item.ping?.get("timeinterval") as? Number)?.toLong() ?: 0L
        pingTimer?.cancel()
        if (every > 0) pingTimer = java.util.Timer(true).apply { schedule(DelayedTask(this@GalteDorPlayerActivity, 2, item.ping), every, every) }
    }

    /** The tone played when new doubts come in: the device's notification sound. */
    private val newDoubtsToneDelegate = lazy {
        android.media.MediaPlayer.create(this, android.media.RingtoneManager.getDefaultUri(android.media.RingtoneManager.TYPE_NOTIFICATION))
            ?: android.media.MediaPlayer()
    }
    val newDoubtsRecievedTone: android.media.MediaPlayer by newDoubtsToneDelegate

    /** Opens the section panel on the ask-doubt page. */
    fun showDoubtsPopup() {
        val screen = binding as DetailScreenBinding
        screen.panel.visibility = View.VISIBLE
        val index = tabIcons.indexOf("ic_native_ask_doubt")
        if (index >= 0) screen.pager2.setCurrentItem(index, false)
    }

    /** The MCQ card (the players' one builder): ClickHandler kind 2 sends the option to lastUrl and marks mcqDismissed. */
    fun showMcqDialog(mcq: MCQModel) {
        mcqModel = mcq
        mcqLayer.visibility = View.VISIBLE
        val data = mcq.qData ?: return
        val (card, options) = NativeVideoPlayerActivity.buildMcqCard(this, data, 2)
        mcqAdapter = options
        dialog2 = android.app.AlertDialog.Builder(this).setView(card).show()
    }

    /** Full-screen playback: system bars hidden, controls over the video. */
    fun setFullscreenUi() {
        hideSystemUi()
        setGuidelineForPip(false)
    }

    fun hideSystemUi() {
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    fun refreshSystemUi() {
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
    }

    fun buildPipParams(): PictureInPictureParams? {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return null
        val params = PictureInPictureParams.Builder().setAspectRatio(Rational(16, 9)).build()
        setPictureInPictureParams(params)
        return params
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        if (pipEnabled && player.state == Player.State.PLAYING && isPipPermitted(applicationContext) &&
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
        ) {
            buildPipParams()?.let { enterPictureInPictureMode(it) }
        }
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        wasInPip = wasInPip || isInPictureInPictureMode
        if (isInPictureInPictureMode) hideControls() else showControls()
    }

    override fun onStop() {
        super.onStop()
        if (!isInPictureInPictureMode && ::player.isInitialized) player.pause()
    }

    override fun onDestroy() {
        mainThreadHandler.removeCallbacksAndMessages(null)
        removeHandler?.removeCallbacksAndMessages(null)
        pingTimer?.cancel()
        chatPollTimer?.cancel()
        if (serviceBound) {
            unbindService(serviceConnection)
            serviceBound = false
        }
        if (::player.isInitialized) player.release()
        if (newDoubtsToneDelegate.isInitialized()) newDoubtsRecievedTone.release()
        super.onDestroy()
    }
}
