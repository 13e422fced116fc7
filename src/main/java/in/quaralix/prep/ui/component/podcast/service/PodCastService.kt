/*
 * Plays one podcast audio stream through ExoPlayer inside an Android Service and is driven by
 * action strings sent to onStartCommand. onCreate restores the last URL, title and speed label
 * from the "olive_podcast" preferences, then builds the notifier, audio focus controller, track
 * selector, media source and player in that order, and ends with a broadcast. Starting a new
 * podcast saves the URL and title, rebuilds mediaSource and then hands off to playFile in a
 * main-thread coroutine. The toggle, play, pause, skip and rewind actions all work on the shared
 * player and mediaSource fields. The toggle branch reads the flags isSourceChanging, isPrepared,
 * isPlaying and isLiveStream, and this class never assigns isPrepared or isLiveStream.
 */
package `in`.quaralix.prep.ui.component.podcast.service

import android.content.Context
import kotlinx.coroutines.launch

import kotlinx.coroutines.CoroutineScope

import kotlinx.coroutines.Dispatchers

import app.podcast.playback.playFile
import app.podcast.playback.PodcastBinder
import app.podcast.playback.stopCoroutine
import app.player.PlayerEventListener
import model.AppComponents
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection
import brivavia.PodCastNotifierBase
import progress.ProgressUpdateRunnable
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackParameters
import brivavia.PodCastNotifier
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.drm.DefaultDrmSessionManagerProvider
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy
import androidx.media3.extractor.DefaultExtractorsFactory
import kotlin.jvm.internal.Ref
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.IBinder
import java.util.Locale
import java.util.concurrent.TimeUnit

class PodCastService : Service() {
    var audioFocusController: PodcastAudioFocus? = null
    /**
     * Set to true once a source has been loaded through startforeground or the toggle branch.
     * After that, togglepause stops rebuilding the source and instead flips play state or
     * re-prepares.
     */
    var isSourceChanging: Boolean = false
    var mainHandler: Handler? = null

    var mediaSource: ProgressiveMediaSource? = null

    var isStopped : Boolean= false
    var notifier: PodCastNotifierBase? = null
    /**
     * Read only in onDestroy, where progressUpdater is removed from it; no code in this class
     * assigns it.
     */
    var stopHandler : Handler? = null

    var player: ExoPlayer? = null
    var trackSelector: DefaultTrackSelector? = null
    /**
     * Renames the setter so Java sees setIsForeground instead of the default setForeground for an
     * "is"-prefixed property.
     */
    @set:JvmName("setIsForeground")
    var isForeground : Boolean = false


    override fun onBind(arg0: Intent?): IBinder? {
        return binder
    }

    var notificationData: AppComponents? = null

    override fun onCreate() {
        super.onCreate()
        val spPodcast = applicationContext.getSharedPreferences("olive_podcast", Context.MODE_PRIVATE)
        val editorPodcast = spPodcast.edit()
        // A missing key returns the "" default, so the !! does not throw here.
        currentUrl = spPodcast.getString("last_podcast", "")!!
        val sp_pdtitle = applicationContext.getSharedPreferences("olive_podcast", Context.MODE_PRIVATE)
        val editor_pdtitle = sp_pdtitle.edit()
        currentTitle = sp_pdtitle.getString("last_podcast_title", "")!!

        // Any URL shorter than 3 characters, including the empty default, becomes the sentinel "no
        // pod cast". This text must match the string togglepause compares against before it
        // rebuilds a source.
        if (currentUrl.length < 3) {
            currentUrl = "no pod cast"
        }

        val sp = applicationContext.getSharedPreferences("olive_podcast", Context.MODE_PRIVATE)
        val editor = sp.edit()
        // A value of -1 means no speed wheel position was saved, and only then is the stored label
        // parsed. For example "1.5x" becomes "1.5" and then 1.5f; a label that is not a number
        // lands in the catch and the speed stays 1.0f.
        val val4 = sp.getInt("com.podcast.wheel.pos", -1)
        if(!val4.equals(-1)) {
            try {
                val sp3 = applicationContext.getSharedPreferences("olive_podcast", Context.MODE_PRIVATE)
                val editor3 = sp3.edit()
                val value2 = sp3.getString("com.podcast.wheel.value", "")!!
                val strSpeed = (value2 ?: "").replace("x", "")
                playbackSpeed = java.lang.Float.valueOf(strSpeed)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        notificationData = AppComponents(currentTitle, currentUrl,  defaultStatus )

        val focusController = PodcastAudioFocus(applicationContext, this)
        this.audioFocusController = focusController
        this.mainHandler = Handler()

        // The notifier variant depends on the platform version
        val sdkInt = Build.VERSION.SDK_INT
        val notifier: PodCastNotifierBase = if (sdkInt >= 24) PodCastNotifier(0) else PodCastNotifier(1)
        this.notifier = notifier
        // hostService and the manager are set while holding the notifier's lock. The channel is
        // created only on API 26 and above, where notification channels exist.
        synchronized(notifier) {
            notifier.hostService = this
            notifier.notificationManager = getSystemService("notification") as NotificationManager
            if (sdkInt >= 26) {
                notifier.createChannel()
            }
        }
        val config = AdaptiveTrackSelection.Factory()

        this.trackSelector = DefaultTrackSelector(this, config)

        // Built from the restored URL even when that URL is the sentinel. It is not given to the
        // player here; only play, togglepause and startforeground attach a source.
        this.mediaSource = buildMediaSource(currentUrl)
        // The player is built only when the track selector exists, and it is attached to the
        // player before build.
        val selector = this.trackSelector
        if (selector != null) {
            val builder = ExoPlayer.Builder(this)
            builder.setTrackSelector(selector)
            this.player = builder.build()
        }


        // This must come after the player is built, because setPlaybackSpeed does nothing while
        // player is null. The float goes through a string round trip, so 1.5f becomes "1.5" and is
        // parsed again.
        this.setPlaybackSpeed("" + this@PodCastService.playbackSpeed)
        val player2 = this.player

        if (player2 != null) {
            val playerEventListener = PlayerEventListener(this, 2)
            player2.addListener(playerEventListener)
        }
        this.sendBroadcast(Intent("in.quaralix.jaiib.MUSIC_SERVICE_CREATED"))
    }

    /**
     * Removes every "x" before parsing, so "2x" gives 2.0f. If parsing fails, the previous speed
     * is applied again. With no player the new value is not even stored.
     */
    fun setPlaybackSpeed(speed: String) {
        val player = this.player
        if (player != null) {
            try {
                playbackSpeed = java.lang.Float.valueOf(
                    (speed ?: "").replace("x", "")
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            player.setPlaybackParameters(PlaybackParameters(playbackSpeed))
        }
    }

    fun skipForward() {
        val player = this.player
        if (player != null) {
            val skipMillis: Long = 30000
            // Seeks 30 000 ms past the current position, with no clamp to the duration; live
            // streams are never skipped.
            if (player.getCurrentPosition() <= player.getCurrentPosition() + skipMillis && !this.isLiveStream) {
                player.seekTo(player.getCurrentPosition() + skipMillis)
            }
        }
    }

    /**
     * Returns current times 100 divided by the duration, so 30 000 of 120 000 gives 25. With no
     * player it returns 0.
     */
    fun getProgressPercent(current: Float): Float {
        player?.let {
            val total = it.getDuration()
            return (current * 100f / total.toFloat())
        } ?: run {
            return 0f
        }
    }

    /**
     * Returns whole minutes left, rounded down: 600 000 ms duration minus 150 000 ms position
     * leaves 450 000 ms, which gives "7". A negative position or duration, or no player, gives
     * "over".
     */
    fun getRemainingMinutes(): String {
        player?.let {
            if(it.getContentPosition() >= 0 && it.getDuration() >= 0) {
                val fr:Long = it.getContentPosition()
                val to:Long = it.getDuration()
                return String.format(Locale.getDefault(), "%d", TimeUnit.MILLISECONDS.toMinutes(to - fr))
            }
        }
        return "over"
    }

    override fun onDestroy() {
        // The player is released before its field is cleared. The catch makes sure super.onDestroy
        // always runs even if one cleanup step throws.
        try {
            val currentPlayer = this.player
            if (currentPlayer != null) {
                currentPlayer.release()
            }

            this.player = null
            val currentNotifier = this.notifier
            if (currentNotifier != null) {
                currentNotifier.cancelNotification()
            }
            val focusController = this.audioFocusController
            if (focusController != null) {
                focusController.audioManager.abandonAudioFocus(focusController.focusListener)
            }
            val handler = this.stopHandler
            if (handler != null) {
                handler.removeCallbacks(progressUpdater)
            }

            this.isPlaying = false
            this.isStopped = false
        } catch (e: Exception) {
            e.printStackTrace()
        }

        super.onDestroy()
    }

    var currentUrl:String = "no podcast playing"
    var currentTitle:String = "no title"
    var isPlaying:Boolean = false
    var isLiveStream:Boolean = false
    var savedPosition = 0L
    var isPrepared:Boolean = false
    var playbackSpeed : Float = 1.0f
    var defaultStatus = "over"

    /**
     * Goes back 10 000 ms, for example from 25 000 to 15 000. It is skipped at position 0 and on
     * live streams.
     */
    fun rewind() {
        val player = this.player
        if (player != null && player.getCurrentPosition() != 0L && !this.isLiveStream) {
            val rewindMillis: Long = 10000
            player.seekTo(player.getCurrentPosition() - rewindMillis)
        }
    }

    /**
     * Built with this service and 1; onDestroy removes it from stopHandler.
     */
    val progressUpdater: ProgressUpdateRunnable = ProgressUpdateRunnable(this, 1)

    /**
     * The URL is wrapped in a mutable holder so playFile can read it or change it. When isAutoPlay
     * is false the URL is blanked first, and startforeground always passes false. Each call
     * creates a new Main-dispatcher scope.
     */
    fun startPlayback(mediaUrl: String, isAutoPlay: Boolean) {
        val urlRef = Ref.ObjectRef<String>()
        urlRef.element = mediaUrl

        if(!isAutoPlay) urlRef.element = ""

        CoroutineScope(Dispatchers.Main).launch { playFile(isAutoPlay, urlRef) }
    }

    /**
     * Despite the name, this posts the notification through the notifier rather than cancelling
     * it.
     */
    fun stopNotification() {
        val player = notifier

        player?.let {
            it.postNotification()
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent or a missing action still returns START_STICKY, so the system may restart
        // the service.
        if(intent == null) return START_STICKY
        val action = intent.action?: return START_STICKY
        when(action) {
            "in.quaralix.jaiib.action.startforeground" -> {


                val spPodcast = applicationContext.getSharedPreferences("olive_podcast", Context.MODE_PRIVATE)
                val editorPodcast = spPodcast.edit()
                // commit writes synchronously, so the new URL is on disk before playback starts.
                editorPodcast.putString("last_podcast", intent.extras?.getString("podcast"))
                editorPodcast.commit()

                val sp_pdtitle = applicationContext.getSharedPreferences("olive_podcast", Context.MODE_PRIVATE)
                val editor_pdtitle = sp_pdtitle.edit()
                editor_pdtitle.putString("last_podcast_title", intent.extras?.getString("podcastTitle"))
                editor_pdtitle.commit()

                // The "podcast" and "podcastTitle" extras are required here; the !! throws if
                // either one is absent.
                notificationData = AppComponents(  intent.extras!!.getString("podcastTitle")!!,  intent.extras!!.getString("podcast")!!, defaultStatus)
                stopNotification()
                val player = this.player
                if (player != null) {
                    this.isSourceChanging = true
                    currentUrl = intent.extras!!.getString("podcast")!!
                    currentTitle = intent.extras!!.getString("podcastTitle")!!

                    mediaSource = buildMediaSource(currentUrl)

                    player.setMediaSource(mediaSource!!)
                    player.prepare()
                    player.setPlayWhenReady(true)
                }

                this.startPlayback(currentUrl, false)
            }


            "in.quaralix.jaiib.action.stopforeground","in.quaralix.jaiib.quitservice" -> {

                val player2 = this.player
                if (player2 != null) {
                    // The coroutine is dispatched, so its body runs after this handler returns,
                    // while the setPlayWhenReady(false) call below takes effect at once.
                    CoroutineScope(Dispatchers.Main).launch { stopCoroutine(player2) }
                    player2.setPlayWhenReady(false)
                }

                stopForeground(true)
                if (notifier != null)
                    notifier!!.cancelNotification()
                stopSelf()
            }


            "in.quaralix.jaiib.togglepause" -> {
                // If a source is already loaded, play state is flipped against isPlaying only when
                // the player is neither prepared nor live; otherwise the existing source is
                // attached again and prepared without changing play state. If no source is loaded
                // yet, one is built from currentUrl unless that is the sentinel, then played, and
                // the flag is set.
                if(this.isSourceChanging) {
                    if((!this.isPrepared) && (!this.isLiveStream)) {
                        val player = this.player
                        if (player != null) {
                            player.setPlayWhenReady(!this.isPlaying)
                        }
                    } else {
                        mediaSource?.let {
                            val player = this.player
                            if (player != null) {
                                player.setMediaSource(mediaSource!!)
                                player.prepare()
                            }
                        }

                    }

                } else {
                    if (currentUrl != "no pod cast" && player != null) {
                        mediaSource = buildMediaSource(currentUrl)
                        player?.setMediaSource(mediaSource!!)
                        player?.prepare()
                        player?.setPlayWhenReady(true)
                        this.isSourceChanging = true
                    }
                }
            }

            "in.quaralix.jaiib.pause" -> {
                val player = this.player
                if (player != null) {
                    player.setPlayWhenReady(false)
                }
            }

            "in.quaralix.jaiib.play" -> {
                val player2 = this.player
                if (player2 != null) {
                    // Attaching the source again through this overload puts playback back at the
                    // default start position before play resumes.
                    mediaSource?.let {
                        player2.setMediaSource(mediaSource!!)
                        player2.prepare()
                    }
                    player2.setPlayWhenReady(true)
                }

            }

            "in.quaralix.jaiib.skip" -> {
                skipForward()
            }

            "in.quaralix.jaiib.rewind" -> {
                rewind()
            }
        }
        // Every handled or unknown action returns START_STICKY.
        return START_STICKY
    }

    /**
     * A progressive source for the url: the app's user agent, the default extractors, DRM only when
     * the item declares it, and a loading check every 1048576 bytes (1024 * 1024).
     */
    fun buildMediaSource(url: String): ProgressiveMediaSource {
        // DefaultDataSource handles local schemes itself and sends http(s) requests through the
        // HTTP factory with this user agent.
        val dataSourceFactory = DefaultDataSource.Factory(this, DefaultHttpDataSource.Factory().setUserAgent("QUARALIXExtFlacTest"))
        val mediaItem = MediaItem.fromUri(Uri.parse(url))
        return ProgressiveMediaSource.Factory(dataSourceFactory, DefaultExtractorsFactory())
            .setDrmSessionManagerProvider(DefaultDrmSessionManagerProvider())
            .setLoadErrorHandlingPolicy(DefaultLoadErrorHandlingPolicy())
            .setContinueLoadingCheckIntervalBytes(1048576)
            .createMediaSource(mediaItem)
    }

    /**
     * Created at construction time, so onBind always returns the same instance.
     */
    val binder = PodcastBinder(this)

    /** The position (ms) the seek bar last asked the player to go to. */
    var seekPosition = 0L
}
