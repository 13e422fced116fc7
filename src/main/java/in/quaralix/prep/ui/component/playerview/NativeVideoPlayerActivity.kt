package `in`.quaralix.prep.ui.component.playerview

import android.app.Activity
import android.app.Dialog
import android.app.PictureInPictureParams
import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.Rational
import android.view.SurfaceView
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import download.coroutines.DownloadBinder
import kotlinx.coroutines.launch
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsMediaSource
import app.decrypt.DecryptingDataSource
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.binding.PlayerBinding2
import app.dispatch.HiltInjectedActivity
import app.playerview.DownloadQueueCoroutine
import app.playerview.PlayerClickListener
import app.playerview.PlayerSeekBarListener
import app.settings.SettingsSheet
import app.videodownload.ui.DownloadController
import app.videodownload.ui.QualityOption
import audio.focus.AudioFocusController
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.playerview.MCQModel
import `in`.quaralix.prep.data.dto.playerview.NativePlayerResponse
import `in`.quaralix.prep.data.dto.playerview.PlayerNewMessagesResponse
import android.webkit.WebView
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import app.home.adapters.ClickHandler
import app.playerview.DialogDismissListener
import app.playerview.McqOptionsAdapter
import app.playerview.ProgressPostTimerTask
import java.util.Timer
import kotlin.jvm.internal.Ref
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.playerview.download.service.DownloadService
import java.io.File
import java.util.Locale

/**
 * The native (ExoPlayer) video lesson screen: recorded lessons, premieres and live streams by
 * `stream_url`, or a downloaded lesson by `offlinevideodownload` + `filename` (+ `offline_enc`).
 * Play, pause, seek, speed and quality (SettingsSheet), the section pager (chat, doubts, notes,
 * feedback), downloads through DownloadService and picture-in-picture.
 */
class NativeVideoPlayerActivity : HiltInjectedActivity(6), SettingsSheet.Callback {

    companion object {
        @JvmField
        var initialFlag = 0

        @JvmField
        var defaultFlags = 0

        @JvmField
        var launchMode = 0

        /** Speeds offered by the settings sheet, index 2 is normal speed. */
        @JvmField
        val SPEEDS = floatArrayOf(0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 1.75f, 2.0f)

        @JvmStatic
        fun hideKeyboard(activity: Activity) {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            val focus = activity.currentFocus ?: View(activity)
            imm.hideSoftInputFromWindow(focus.windowToken, 0)
        }

        /** True when the app may enter picture-in-picture (feature present and op allowed). */
        @JvmStatic
        fun isPipPermitted(context: Context): Boolean {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return false
            return context.packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
        }

        /** Pulses the two time labels so the user sees where the seek landed. */
        @JvmStatic
        fun bounceTimeTexts(activity: NativeVideoPlayerActivity) {
            val b = activity.binding as PlayerBinding2
            for (v in listOf<View>(b.timeStart, b.captionText)) {
                v.animate().scaleX(1.15f).scaleY(1.15f).setDuration(120)
                    .withEndAction { v.animate().scaleX(1f).scaleY(1f).setDuration(120).start() }.start()
            }
        }

        /**
         * The class's section pages (chat, doubts, notes, feedback, as its live data offers them) on
         * [pager]; the pages read the class's messages, doubts and notes from LargeDataHandler.
         */
        @JvmStatic
        fun buildSections(activity: androidx.fragment.app.FragmentActivity, item: `in`.quaralix.prep.data.dto.playerview.NativePlayerItem, names: ArrayList<String>, pager: androidx.viewpager2.widget.ViewPager2, isLive: Boolean, isPremiere: Boolean): app.ui.adapter.FeatureFragmentAdapter? {
            val live = item.liveStreamData ?: return null
            live.notes?.let { LargeDataHandler.getInstance()?.nativePlayerNotesList?.apply { clear(); addAll(it) } }
            live.chat?.messages?.let { LargeDataHandler.getInstance()?.nativePlayerChatItems?.apply { clear(); addAll(it) } }
            live.doubts?.let { LargeDataHandler.getInstance()?.nativePlayerDoubtsList?.apply { clear(); addAll(it) } }
            names.clear()
            if (live.chat != null) names.add("ic_native_chat")
            if (live.doubtstate.isNotEmpty()) names.add("ic_native_ask_doubt")
            if (live.addNoteUrl.isNotEmpty()) names.add("ic_native_notes")
            if (live.streamFeedback != null) names.add("ic_native_feedback")
            return app.ui.adapter.FeatureFragmentAdapter(names, activity, isLive, isPremiere).also { pager.adapter = it }
        }

        /**
         * The MCQ card of both players: the question, its options (a tap selects one until the
         * answer is sent), the answer (shown once sent) and Submit, whose ClickHandler [submitKind]
         * sends the 1-based option.
         */
        @JvmStatic
        fun buildMcqCard(activity: Activity, data: `in`.quaralix.prep.data.dto.playerview.QData, submitKind: Int): Pair<View, McqOptionsAdapter> {
            val selected = Ref.IntRef().apply { element = -1 }
            val wvAnswer = Ref.ObjectRef<WebView>()
            val btnSubmit = Ref.ObjectRef<Button>()
            val card = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
            card.addView(TextView(activity).apply { text = data.q ?: "" })
            lateinit var options: McqOptionsAdapter
            options = McqOptionsAdapter(data.o, (data.c ?: 0) - 1) { i ->
                if (!options.answered) {
                    selected.element = i
                    options.selectedPosition = i
                    options.refresh()
                }
            }
            card.addView(RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); adapter = options })
            wvAnswer.element = WebView(activity).apply { visibility = View.GONE; loadData(data.s ?: "", "text/html", "utf-8") }
            card.addView(wvAnswer.element)
            btnSubmit.element = Button(activity).apply { text = "Submit" }
            btnSubmit.element.setOnClickListener(ClickHandler(selected, activity, wvAnswer, btnSubmit, submitKind))
            card.addView(btnSubmit.element)
            return card to options
        }

        @JvmStatic
        fun refreshControls(activity: NativeVideoPlayerActivity) {
            activity.updatePlayPauseIcon(false)
            activity.syncSeekTime()
        }
    }

    // ---- player and stream ----
    lateinit var player: ExoPlayer
    lateinit var mExoPlayerView: PlayerView
    lateinit var surfaceView: View
    var videoUrl: String? = null
    var lastUrl: String? = null
    var pendingAction: String? = null
    var courseId: String? = null
    var originCourseId: String? = null
    var userKey: String = ""
    var videoDuration: String = ""
    var isLive = false
    var isPremiere = false
    var isAutoPlay = true
    var isAutoPlayEnabled = false
    var isMcqAnswered = false
    var mcqDismissed = false
    var playWhenReady = true
    var isSeeking = false
    var isScreenLocked = false
    var isRetryScheduled = false
    var isPulseRunning = false
    var isReadyToExit = false
    var isSoftInputPending = false
    var isFullscreenPending = false
    var isPipPending = false
    var pipDismissed = false
    var wasInPip = false
    var hasStreamFeedback = false
    var videoDurationMs = 0L
    var windowDurationMs = 0L
    var seekPositionMs = 0L
    var seekTarget = 0L
    var skipCount = 0
    var resizeModeIndex = 0
    var pendingSpeedIndex = 2
    var pendingQuality = 1
    var pendingAdapterIndex = 0
    var lastPlayerState = 0
    var layoutType = 0
    var seekMax = 0
    var maxProgress = 100
    var maxVolume = 15
    var offlineVideoIndex = 0
    /** The folder of a downloaded lesson whose segments are stored encrypted (offline_enc). */
    var offlineDir: File? = null
    var defaultAspectRatio = 0.65f
    var defaultVideoRatio = 0.65f
    var selectedPair: Pair<Int, String>? = null
    var currentMcq: MCQModel? = null
    /** Polls a live class's chat (new messages, doubts, MCQ polls) every pollinginterval ms. */
    var chatPollTimer: Timer? = null
    var pingTimer: Timer? = null
    var activePodcast: Any? = null
    var playbackEventLogger: Timeline.Period? = Timeline.Period()

    // ---- sections (chat, doubts, notes, feedback) ----
    var sectionNames = ArrayList<String>()
    val tabIcons: ArrayList<String> get() = sectionNames
    var tabAdapter: RecyclerView.Adapter<*>? = null
    var iconAdapter: SectionIconAdapter? = null
    var sectionAdapter: RecyclerView.Adapter<*>? = null
    var mcqAdapter: app.playerview.McqOptionsAdapter? = null
    @JvmField
    var videoListAdapter: DownloadController? = null

    // ---- views ----
    lateinit var playlistRecyclerView: RecyclerView
    lateinit var volumeProgressBar: ProgressBar
    lateinit var brightnessProgressBar: ProgressBar
    lateinit var seekBar: SeekBar
    lateinit var seekLayout: View
    lateinit var seekStatus: TextView
    lateinit var seekTotalTime: TextView
    lateinit var playPauseLayer: View
    lateinit var mcqLayer: View
    lateinit var mainContainer: View
    lateinit var vIV: ImageView
    lateinit var videoTitle2: TextView
    var overlayLayout: View? = null
    var boxTitleLayout: View? = null
    var overlayIcon: ImageView? = null
    var screenModeIcon: ImageView? = null
    var dialog: Dialog? = null
    var popupWindow: PopupWindow? = null
    var childFragment: DialogFragment? = null
    var rotationAnimator: android.animation.Animator? = null
    private lateinit var timeText: TextView
    private lateinit var lockButton: View
    private lateinit var screenTypeText: TextView
    private lateinit var controlLayer: View
    private lateinit var liveControlLayer: View

    // ---- helpers ----
    @JvmField
    val mainThreadHandler = Handler(Looper.getMainLooper())
    @JvmField
    val scheduleHandler = Handler(Looper.getMainLooper())
    var hideControlsHandler: Handler? = Handler(Looper.getMainLooper())
    var handler: Handler? = Handler(Looper.getMainLooper())
    var progressHandler: Handler? = Handler(Looper.getMainLooper())
    val progressRunnable: Runnable = Runnable { syncSeekTime(); schedulePositionUpdates() }
    private val hideControlsRunnable = Runnable { hidePlayerControls() }
    private var autoHide = true
    var playerUiHelper: AudioFocusController? = null
    val chunkPlayerHelper: AudioFocusController? get() = playerUiHelper
    var chunkPreferences: SharedPreferences? = null
    val chunkPref: SharedPreferences? get() = chunkPreferences
    var downloader: Any? = null
    var downloadDir: String? = null
    var downloadService: DownloadService? = null
    var isServiceBound = false
    val downloadServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            downloadService = (service as? DownloadBinder)?.service
            isServiceBound = downloadService != null
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            downloadService = null
            isServiceBound = false
        }
    }

    override fun createBinding(): ViewBinding = PlayerBinding2.inflate(layoutInflater)

    override fun getViewModelClass(): Class<*> = PlayerViewModel::class.java

    override fun initViews() {
        val b = binding as PlayerBinding2
        mExoPlayerView = b.playerView!!
        surfaceView = mExoPlayerView.videoSurfaceView ?: mExoPlayerView
        mainContainer = b.root
        playlistRecyclerView = b.itemList
        playlistRecyclerView.layoutManager = LinearLayoutManager(this)
        playlistRecyclerView.visibility = View.GONE
        // A tap on a section icon selects its page (TaggedHolder kind 14); the strip's highlight follows the page, swiped or tapped.
        playlistRecyclerView.addOnItemTouchListener(app.datepicker.RecyclerItemTouchListener(this, playlistRecyclerView, app.core2.TaggedHolder(this, 14)))
        b.pager.registerOnPageChangeCallback(object : androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) { iconAdapter?.setSelectedPosition(position) }
        })
        volumeProgressBar = b.topProgress
        brightnessProgressBar = b.bottomProgress
        seekBar = b.seekBar
        seekLayout = b.seekRow
        seekStatus = b.subtitleText
        seekTotalTime = b.captionText
        timeText = b.timeStart
        playPauseLayer = b.centerLayout
        mcqLayer = b.stateLayout
        controlLayer = b.bottomBar
        liveControlLayer = b.topBar
        lockButton = b.closeIcon
        screenTypeText = b.sheetText
        screenModeIcon = b.iconRight
        overlayIcon = b.statusIcon
        vIV = b.badgeImage
        videoTitle2 = b.titleText
        overlayLayout = b.overlayLayout
        boxTitleLayout = b.headerLayout
        volumeProgressBar.max = maxProgress
        brightnessProgressBar.max = maxProgress
        seekBar.max = 100

        chunkPreferences = getSharedPreferences("chunk_player", Context.MODE_PRIVATE)
        userKey = getSharedPreferences("LoginPref", Context.MODE_PRIVATE).getString("userKey", "") ?: ""
        downloadDir = getExternalFilesDir(null)?.absolutePath
        maxVolume = (getSystemService(Context.AUDIO_SERVICE) as AudioManager).getStreamMaxVolume(AudioManager.STREAM_MUSIC)

        player = ExoPlayer.Builder(this).build()
        mExoPlayerView.player = player
        mExoPlayerView.useController = false
        // Volume gestures read the music stream through the audio helper; the IVS player it can
        // also drive is not used here.
        playerUiHelper = AudioFocusController(this, null as com.amazonaws.ivs.player.Player?)
        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                b.loadingBar.visibility = if (playbackState == Player.STATE_BUFFERING) View.VISIBLE else View.GONE
                if (playbackState == Player.STATE_READY) {
                    videoDurationMs = if (player.duration > 0) player.duration else 0L
                    windowDurationMs = videoDurationMs
                    syncSeekTime()
                }
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                updatePlayPauseIcon(false)
                if (isPlaying) schedulePositionUpdates()
                if (isPlaying && controlLayer.visibility == View.VISIBLE) scheduleHideControls()
            }

            override fun onPlayerError(error: PlaybackException) {
                // A stream this device can't decode stops here; the message is shown in place
                // of the video and playback can be retried by tapping play.
                b.loadingBar.visibility = View.GONE
                b.errorLayout.visibility = View.VISIBLE
                b.subtitleText.text = error.errorCodeName
            }
        })

        b.playIcon.setOnClickListener(PlayerClickListener(this, 7))
        b.pauseIcon.setOnClickListener(PlayerClickListener(this, 7))
        b.actionButton.setOnClickListener(PlayerClickListener(this, 6))
        b.iconLeft.setOnClickListener(PlayerClickListener(this, 12))
        b.arrowIcon.setOnClickListener(PlayerClickListener(this, 9))
        b.notifyAction.setOnClickListener(PlayerClickListener(this, 13))
        b.selectBox.setOnClickListener(PlayerClickListener(this, 1))
        seekBar.setOnSeekBarChangeListener(PlayerSeekBarListener(this, 0))
        mExoPlayerView.setOnClickListener { if (controlLayer.visibility == View.VISIBLE) hidePlayerControls() else showPlayerControls() }
        lockButton.setOnClickListener { isScreenLocked = !isScreenLocked; if (isScreenLocked) hidePlayerControls() else showPlayerControls() }
        // A lesson opened from the saved videos closes this one if it plays in picture-in-picture.
        lifecycleScope.launch { app.playerview.PipCloseLauncherCoroutine(this@NativeVideoPlayerActivity) }
    }

    override fun setupObservers() {
        val extras = intent.extras
        if (extras?.getBoolean("offlinevideodownload", false) == true) {
            // A downloaded lesson plays from the app's files directory; no backend call is made.
            val name = extras.getString("filename") ?: ""
            // DownloadService keeps each lesson as video_ob_downloads/<name>/local_playlists.m3u8.
            val file = File(File(getExternalFilesDir(null), "video_ob_downloads"), "$name/local_playlists.m3u8")
            videoTitle2.text = name.substringBefore("^^^")
            if (extras.getBoolean("offline_enc", false)) offlineDir = file.parentFile
            startPlayback(Uri.fromFile(file).toString(), 0L)
            return
        }
        videoUrl = extras?.getString("stream_url")
        lastUrl = videoUrl
        val vm = viewModel as PlayerViewModel
        vm.nativePlayerDataState.observe(this, Observer { handleNativePlayerResponse(it) })
        vm.newMessagesLiveData.observe(this, Observer { handleNewMessages(it) })
        val url = videoUrl
        if (url.isNullOrBlank()) {
            Toast.makeText(this, "Video not available", Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        if (isDirectMedia(url)) startPlayback(url, 0L) else vm.getNativePlayerData(url)
    }

    override fun setupListeners() {
    }

    private fun isDirectMedia(url: String): Boolean {
        val path = Uri.parse(url).path?.lowercase(Locale.ROOT) ?: return false
        return path.endsWith(".m3u8") || path.endsWith(".mp4") || path.endsWith(".mpd") || path.endsWith(".mp3")
    }

    /** Reads the lesson description from the backend and starts its stream. */
    fun handleNativePlayerResponse(result: Any?) {
        val b = binding as PlayerBinding2
        when (result) {
            is Resource.Loading<*> -> b.loadingBar.visibility = View.VISIBLE
            is Resource.Success<*> -> {
                val item = (result.data as? NativePlayerResponse)?.response ?: return
                // The chat, doubts and notes pages read the class data from here.
                LargeDataHandler.getInstance()?.setPlayerData(item)
                // The watch-position ping (DelayedTask kind 1) every timeinterval ms.
                val every = (item.ping?.get("timeinterval") as? Number)?.toLong() ?: 0L
                pingTimer?.cancel()
                if (every > 0) pingTimer = Timer(true).apply { schedule(app.player.DelayedTask(this@NativeVideoPlayerActivity, 1, item.ping), every, every) }
                videoUrl = item.videoUrl ?: item.activeUrl
                userKey = item.uKey.ifEmpty { userKey }
                videoTitle2.text = item.videoTitle ?: ""
                b.actionButton.visibility = if (item.showDownload) View.VISIBLE else View.GONE
                item.liveStreamData?.let { live ->
                    isLive = live.layoutHandlerType == 1
                    hasStreamFeedback = live.streamFeedback != null
                    defaultVideoRatio = live.videoRatio ?: defaultVideoRatio
                    sectionAdapter = buildSections(this, item, sectionNames, b.pager, isLive, isPremiere)
                    iconAdapter = SectionIconAdapter(sectionNames).also { b.itemList.adapter = it }
                    val interval = live.chat?.pollingInterval?.toLong() ?: 0L
                    if (isLive && interval > 0) {
                        chatPollTimer?.cancel()
                        chatPollTimer = Timer(true).apply { schedule(ProgressPostTimerTask(this@NativeVideoPlayerActivity), interval, interval) }
                    }
                }
                val url = videoUrl
                if (!url.isNullOrBlank()) startPlayback(url, item.timeoffset * 1000L)
            }
            is Resource.DataError<*> -> {
                b.loadingBar.visibility = View.GONE
                b.errorLayout.visibility = View.VISIBLE
            }
        }
    }

    /** Hands the stream to the player and starts it at [startMs]. */
    fun startPlayback(url: String, startMs: Long) {
        videoUrl = url
        // DownloadService stores the segments through the user's AES/CTR stream: they are read back
        // through DecryptingDataSource (mode 1) from the lesson's folder.
        val dir = offlineDir
        if (dir != null) player.setMediaSource(HlsMediaSource.Factory(DataSource.Factory { DecryptingDataSource(dir, this) }).createMediaSource(MediaItem.fromUri(url)), startMs)
        else player.setMediaItem(MediaItem.fromUri(url), startMs)
        player.prepare()
        player.playWhenReady = playWhenReady
        showPlayerControls()
    }

    fun preparePlayerSource() {
        val url = videoUrl ?: return
        startPlayback(url, player.currentPosition)
    }

    // ---- playback ----
    val isPlaying: Boolean get() = player.isPlaying

    fun pausePlayback() {
        player.pause()
        updatePlayPauseIcon(false)
    }

    fun resumePlayback() {
        if (player.playbackState == Player.STATE_IDLE) player.prepare()
        player.play()
        updatePlayPauseIcon(false)
    }

    fun resumePlaybackUi() {
        (binding as PlayerBinding2).errorLayout.visibility = View.GONE
        showPlayerControls()
    }

    fun updateResumeTime(seekToLive: Boolean, play: Boolean) {
        if (seekToLive && player.isCurrentMediaItemLive) player.seekToDefaultPosition()
        if (play) player.play()
    }

    /** Seeks by [offsetMs] (negative = back), clamped to the stream. */
    fun seekByOffset(offsetMs: Long, forward: Boolean, failedFromSeek: Boolean) {
        val target = (player.currentPosition + offsetMs).coerceIn(0L, if (videoDurationMs > 0) videoDurationMs else Long.MAX_VALUE)
        seekTarget = target
        player.seekTo(target)
        syncSeekTime()
    }

    fun onSeekBarMoved() {
        isSeeking = false
        syncSeekTime()
    }

    /** Speed picked in the settings sheet. */
    override fun onSpeedSelected(index: Int) {
        pendingSpeedIndex = index.coerceIn(0, SPEEDS.size - 1)
        player.playbackParameters = PlaybackParameters(SPEEDS[pendingSpeedIndex])
    }

    /** Queues the chosen quality on the bound DownloadService; [force] replaces an existing copy. */
    fun startDownload(option: QualityOption, force: Boolean) {
        // downloadlog.cgi is told which lesson and quality the user saves.
        LargeDataHandler.getInstance()?.playerModel?.downloadLogUrl?.takeIf { it.isNotEmpty() }?.let { (viewModel as PlayerViewModel).logDownload(it + "&quality=" + option.resolution) }
        lifecycleScope.launch { DownloadQueueCoroutine(option, this@NativeVideoPlayerActivity, force) }
    }

    /**
     * A poll of the live chat (ActivityTaskRunnable mode 8): its submit url is where an MCQ answer
     * goes, and a question not shown before (qid other than -1) opens the MCQ card.
     */
    fun handleNewMessages(result: Any?) {
        val reply = ((result as? Resource.Success<*>)?.data as? PlayerNewMessagesResponse)?.playerNewMessagesResponse ?: return
        if (reply.submiturl.isNotBlank()) pendingAction = reply.submiturl
        val mcq = reply.mcqModel ?: return
        if (mcq.qid != -1 && mcq.qid != currentMcq?.qid) {
            isMcqAnswered = false
            showMcqDialog(mcq)
        }
    }

    fun showMcqDialog(mcq: MCQModel) {
        currentMcq = mcq
        mcqLayer.visibility = View.VISIBLE
        pausePlayback()
        val data = mcq.qData ?: return
        // ClickHandler kind 1 sends the option to pendingAction and marks isMcqAnswered.
        val (card, options) = buildMcqCard(this, data, 1)
        mcqAdapter = options
        dialog?.dismiss()
        dialog = AlertDialog.Builder(this).setView(card).setOnDismissListener(DialogDismissListener(this, 0)).show()
    }

    // ---- controls ----
    fun getTimeText(): TextView = timeText
    fun getLockButton(): View = lockButton
    fun getScreenTypeText(): TextView = screenTypeText
    fun getPlayerControlLayer(): View = controlLayer
    fun getLiveControlLayer(): View = liveControlLayer

    fun updatePlayPauseIcon(force: Boolean) {
        val b = binding as PlayerBinding2
        val playing = player.isPlaying || force
        b.playIcon.visibility = if (playing) View.GONE else View.VISIBLE
        b.pauseIcon.visibility = if (playing) View.VISIBLE else View.GONE
    }

    fun showPlayerControls() {
        controlLayer.visibility = View.VISIBLE
        playPauseLayer.visibility = View.VISIBLE
        if (!isLive) seekLayout.visibility = View.VISIBLE
        updatePlayPauseIcon(false)
        scheduleHideControls()
    }

    fun hidePlayerControls() {
        controlLayer.visibility = View.GONE
        playPauseLayer.visibility = View.GONE
        hideControlsHandler?.removeCallbacks(hideControlsRunnable)
    }

    fun hideSeekControls() {
        seekLayout.visibility = View.GONE
        isSeeking = false
    }

    fun scheduleHideControls() {
        hideControlsHandler?.removeCallbacks(hideControlsRunnable)
        if (autoHide && player.isPlaying) hideControlsHandler?.postDelayed(hideControlsRunnable, 4000L)
    }

    fun resetControlsTimer() = scheduleHideControls()

    fun initHideTimer() = scheduleHideControls()

    fun setAutoHideEnabled(enabled: Boolean) {
        autoHide = enabled
        if (enabled) scheduleHideControls() else hideControlsHandler?.removeCallbacks(hideControlsRunnable)
    }

    fun setOverlayVisibility(visible: Boolean) {
        overlayLayout?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setBrightnessVisible(visible: Boolean) {
        brightnessProgressBar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setToolbarAnimating(animating: Boolean) {
        isPulseRunning = animating
    }

    fun setVideoGuideline(panelOpen: Boolean) {
        val b = binding as PlayerBinding2
        b.pager.visibility = if (panelOpen) View.VISIBLE else View.GONE
    }

    fun closePlaylist() {
        playlistRecyclerView.visibility = View.GONE
    }

    fun closeDoubtPanel() {
        (binding as PlayerBinding2).cardView.visibility = View.GONE
    }

    fun onSelectionChanged(position: Int) {
        iconAdapter?.setSelectedPosition(position)
        (binding as PlayerBinding2).pager.currentItem = position
    }

    /** Shows position and remaining time and moves the seek bar (percent of the duration). */
    fun syncSeekTime() {
        val pos = player.currentPosition
        // Notes are saved at this time.
        LargeDataHandler.getInstance()?.setCurrentPlayerTime(pos)
        updateCurrentTimeLabel(pos)
        if (videoDurationMs > 0) {
            updateTimeLeftLabel(videoDurationMs - pos)
            if (!isSeeking) seekBar.progress = (pos * 100 / videoDurationMs).toInt()
            seekBar.secondaryProgress = (player.bufferedPosition * 100 / videoDurationMs).toInt()
        }
    }

    fun updateCurrentTimeLabel(positionMs: Long) {
        timeText.text = formatTime(positionMs)
    }

    fun updateTimeLeftLabel(leftMs: Long) {
        (binding as PlayerBinding2).timeEnd?.text = "-" + formatTime(leftMs)
    }

    private fun formatTime(ms: Long): String {
        val total = ms.coerceAtLeast(0L) / 1000
        val h = total / 3600
        val m = (total % 3600) / 60
        val s = total % 60
        return if (h > 0) String.format(Locale.US, "%d:%02d:%02d", h, m, s) else String.format(Locale.US, "%02d:%02d", m, s)
    }

    private fun schedulePositionUpdates() {
        progressHandler?.removeCallbacks(progressRunnable)
        if (player.isPlaying) progressHandler?.postDelayed(progressRunnable, 1000L)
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

    // ---- picture-in-picture ----
    fun buildPipParams(): PictureInPictureParams? {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return null
        val w = mExoPlayerView.width.takeIf { it > 0 } ?: 16
        val h = mExoPlayerView.height.takeIf { it > 0 } ?: 9
        val ratio = (w.toFloat() / h).coerceIn(0.42f, 2.38f)
        val params = PictureInPictureParams.Builder().setAspectRatio(Rational((ratio * 100).toInt(), 100)).build()
        setPictureInPictureParams(params)
        return params
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        if (player.isPlaying && isPipPermitted(applicationContext) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            buildPipParams()?.let { enterPictureInPictureMode(it) }
        }
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        wasInPip = wasInPip || isInPictureInPictureMode
        if (isInPictureInPictureMode) hidePlayerControls() else showPlayerControls()
    }

    override fun onStop() {
        super.onStop()
        if (!isInPictureInPictureMode && ::player.isInitialized) player.pause()
    }

    override fun onDestroy() {
        chatPollTimer?.cancel()
        pingTimer?.cancel()
        progressHandler?.removeCallbacksAndMessages(null)
        hideControlsHandler?.removeCallbacksAndMessages(null)
        if (isServiceBound) {
            unbindService(downloadServiceConnection)
            isServiceBound = false
        }
        if (::player.isInitialized) player.release()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onDestroy()
    }

    /** The icon strip over the section pager; the selected icon is highlighted. */
    open class SectionIconAdapter(val icons: List<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var selectedPosition = 0
            private set

        fun setSelectedPosition(position: Int) {
            val old = selectedPosition
            selectedPosition = position
            // with a payload the same holder is rebound: no change animation (a cross-fade to alpha 1) undoes the dimming
            if (old in icons.indices) notifyItemChanged(old, "selection")
            if (position in icons.indices) notifyItemChanged(position, "selection")
        }

        override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            // each icon a finger's target: 48dp square, the 24dp icon centred
            object : RecyclerView.ViewHolder(ImageView(parent.context).apply { val side = (48 * resources.displayMetrics.density).toInt(); layoutParams = RecyclerView.LayoutParams(side, side); setPadding(side / 4, side / 4, side / 4, side / 4) }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as ImageView).setImageResource(holder.itemView.resources.getIdentifier(icons[position], "drawable", holder.itemView.context.packageName))
            holder.itemView.alpha = if (position == selectedPosition) 1f else 0.5f
        }

        override fun getItemCount(): Int = icons.size
    }
}
