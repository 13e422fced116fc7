/*
 * Drives an Amazon IVS player and exposes its state to the screen as LiveData. A player is created
 * in init and replaced by startPlayback, which attaches the new one to a surface and plays the URL
 * in sourceUrl; each instance gets its own PlayerStateListener. qualityUpdater pushes the playback
 * position to the seek bar and the text on the main thread. The option builders turn speeds and
 * player qualities into OptionDataItem lists with the current choice marked.
 */
package `in`.quaralix.prep.ui.component.playerview.ivsplayer

import android.net.Uri
import android.view.Surface
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.resource.observers.PlayerStateListener
import com.amazonaws.ivs.player.Player
import `in`.quaralix.prep.data.ContextModule
import `in`.quaralix.prep.data.DataRepositorySource
import `in`.quaralix.prep.data.dto.playerview.ivsplayer.OptionDataItem
import java.util.Objects
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.playerview.ivsplayer.common.enums.PlayingState
import utils.JsonUtils
import speed.PlaybackSpeeds

class IVSViewModel(
    val context: ContextModule,
    val dataRepository: DataRepositorySource,
) : BaseViewModel() {

    /**
     * Replaced with a fresh instance on each startPlayback, and it may be null.
     */
    var player: Player?
    val debugTag = "ivsdebug"
    var playerListener: PlayerStateListener? = null
    /**
     * Bound to the main looper so that qualityUpdater runs there, which setValue on LiveData
     * requires.
     */
    val mainHandler = android.os.Handler(android.os.Looper.getMainLooper())
    /**
     * While a player with a duration plays, the position (text and seek bar) and the buffered
     * position are posted once a second.
     */
    val qualityUpdater: Runnable = object : Runnable {
        override fun run() {
            val p = player ?: return
            // Returning here skips the repost at the end, so the loop stops until something posts
            // the runnable again.
            if (p.duration <= 0L) return
            progress.setValue(JsonUtils.formatDuration(p.position))
            seekBarProgress.setValue(p.position.toInt())
            seekBarSecondaryProgress.setValue(p.bufferedPosition.toInt())
            // Removing pending posts first keeps at most one tick queued, even if run was also
            // posted from elsewhere.
            mainHandler.removeCallbacks(this)
            mainHandler.postDelayed(this, 1000L)
        }
    }
    val sourceUrl = MutableLiveData<String>()
    val playerState = MutableLiveData<Player.State>()
    val playbackState = MutableLiveData<PlayingState>()
    val liveStream = MutableLiveData<Boolean>()
    val hideSystemUi = MutableLiveData<Boolean>()
    val playbackSpeed = MutableLiveData<String>()
    val qualityLabel = MutableLiveData<String?>()
    val duration = MutableLiveData<String>()
    val progress = MutableLiveData<String>()
    val durationVisible = MutableLiveData<Boolean>()
    val progressVisible = MutableLiveData<Boolean>()
    val seekBarVisible = MutableLiveData<Boolean>()
    val showControls = MutableLiveData<Boolean>()
    val buffering = MutableLiveData<Boolean>()
    val playing = MutableLiveData<Boolean>()
    /** True while the player plays. */
    val isPlaying = MutableLiveData<Boolean>()
    val seekBarMax = MutableLiveData<Int>()
    val seekBarProgress = MutableLiveData<Int>()
    val seekBarSecondaryProgress = MutableLiveData<Int>()
    @JvmField
    val videoSize = MutableLiveData<Pair<Int, Int>>()
    val playerError = MutableLiveData<Pair<String, String>>()
    val qualityOptions = MutableLiveData<List<OptionDataItem>>()
    /** The lesson's player data when the screen is opened for a course item. */
    val nativePlayerResponse = MutableLiveData<Resource<*>>()
    /** The same state under the name NativePlayerCoroutine fills. */
    val nativePlayerData get() = nativePlayerResponse
    init {
        // The listener is kept in playerListener so that startPlayback can remove it before
        // releasing this instance.
        player = Player.Factory.create(context.context)?.apply {
            playerListener = PlayerStateListener(this@IVSViewModel).also { addListener(it) }
        }
        // These defaults line up with the option builders: "Auto" selects the Auto quality row.
        playbackState.setValue(PlayingState.PLAYING)
        playbackSpeed.setValue("1.0")
        qualityLabel.setValue("Auto")
        
    }
    
    /**
     * Builds one OptionDataItem per entry of PlaybackSpeeds.SPEEDS; the entry equal to
     * playbackSpeed's value, which is "1.0" after init, is marked default.
     */
    fun getPlaybackSpeedOptions(): ArrayList<OptionDataItem> {
        val current = arrayListOf<String>().apply { addAll(PlaybackSpeeds.SPEEDS) }
            .mapTo(ArrayList()) { speed ->
                OptionDataItem(
                    option = speed,
                    isDefault = (playbackSpeed.value == speed) || (qualityLabel.value == "1.0")
                )
            }
        return current
    }
    fun startPlayback(surface: Surface) {
        // Creates a new player on every call; the earlier instance is released and its listener
        // removed first.
        player?.let { p -> playerListener?.let { p.removeListener(it) }; p.release() }
        player = Player.Factory.create(context.context)
        Objects.toString(surface)

        player?.setSurface(surface)
        playerListener = player?.run { PlayerStateListener(this@IVSViewModel).also { addListener(it) } }

        // sourceUrl must hold a value before this call, since Uri.parse does not accept null.
        val url = Uri.parse(sourceUrl.value)

            url.toString()

            player?.load(url)
            player?.play()
    }

    fun setControlsVisible(visible: Boolean) {
        showControls.setValue(visible)
        // seekBarVisible is false whenever liveStream holds true, otherwise it copies visible.
        val showSeekBar = if (liveStream != null && liveStream!!.value != null && liveStream!!.value!!) false else visible
        seekBarVisible.setValue(showSeekBar)
    }


    /**
     * Auto always comes first, followed by one row per player quality, with isDefault set where
     * the name equals qualityLabel. For example, with qualityLabel "720p" and qualities 1080p and
     * 720p, the rows are Auto false, 1080p false and 720p true. With no player, only Auto is
     * listed.
     */
    fun loadQualityOptions() {
        val currentQuality = qualityLabel
        val selectAuto = currentQuality.value == "Auto" || currentQuality.value == null
        val options = mutableListOf(OptionDataItem(option = "Auto", isDefault = selectAuto)
        )
        options.addAll(player?.qualities?.map {
            OptionDataItem(
               option =  it.name,
               isDefault = (currentQuality.value == it.name),
            )
        } ?: listOf())
        qualityOptions.setValue(options)
    }

}
