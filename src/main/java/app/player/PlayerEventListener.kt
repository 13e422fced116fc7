package app.player

import android.content.ComponentCallbacks
import android.content.IntentFilter
import android.media.AudioManager
import android.os.Handler
import android.widget.Toast
import androidx.media3.common.Metadata
import androidx.media3.common.Player
import app.binding.PdfEditorBinding
import app.podcast.playback.PlaybackSaveTask
import `in`.quaralix.prep.R
import `in`.quaralix.prep.ui.component.pdf.PDFReaderActivity
import `in`.quaralix.prep.ui.component.podcast.service.PodCastService
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import playerapi2.CounterHolder
import androidx.media3.common.MediaItem
import playerapi2.PageListener
import androidx.media3.common.PlaybackException as PlaybackError
import playerapi2.PlaybackParameters
import playerapi2.PlayerListener
import playerapi2.SessionInfo
import playerapi2.Timeline
import playerapi2.TimelineSnapshot
import androidx.media3.common.Tracks
import androidx.media3.common.Player.PositionInfo
import playerapi2.PlaybackInfo
import androidx.media3.common.VideoSize
import androidx.media3.common.Player.Commands
import playertext.CueGroup

// kind 0: record screen, 1: PDF reader, otherwise: podcast service
class PlayerEventListener(val host: ComponentCallbacks, val kind: Int) : PlayerListener {
    /**
     * Only `kind` is read here; no host gets any action from this callback. The same holds for
     * every override whose body just reads `kind`.
     */
    override fun onFlagD(flag: Boolean) {
        val listenerKind = kind
    }

    override fun onMetadataD(metadata: Metadata) {
        val listenerKind = kind
    }

    override fun onEventE() {
        val listenerKind = kind
    }

    override fun onFlagF0(flag: Boolean) {
        val listenerKind = kind
    }

    override fun onCuesG(cues: List<*>) {
        val listenerKind = kind
    }

    override fun onPlayFlagIndexH(index: Int, flag: Boolean) {
        val listenerKind = kind
    }

    /**
     * Branch order matters. `flag` with index 3 starts playback, and index 4 ends the session
     * whatever `flag` is. Any other `flag == true` index counts as stopped, and `flag == false`
     * counts as paused.
     */
    override fun onPlayFlagIndexI0(index: Int, flag: Boolean) {
        when (kind) {
            0 -> {}
            1 -> {}
            else -> {
                val service = host as PodCastService
                when {
                    // The service is marked as playing and not stopped before the foreground,
                    // focus and restore steps below run.
                    flag && index == 3 -> {
                        service.isStopped = false
                        service.isPlaying = true
                        service.isLiveStream = false
                        // `isForeground` makes sure the noisy-audio receiver is registered only
                        // once per foreground period. It is set after registering, and it is set
                        // even when `audioFocusController` is null.
                        if (!service.isForeground) {
                            service.audioFocusController?.let { controller ->
                                controller.context.registerReceiver(
                                    controller.noisyReceiver,
                                    IntentFilter("android.media.AUDIO_BECOMING_NOISY")
                                )
                            }
                            service.isForeground = true
                        }
                        // Audio focus is requested on every start, even when the service is
                        // already in the foreground.
                        service.audioFocusController?.let { controller ->
                            controller.audioManager?.requestAudioFocus(
                                controller.focusListener,
                                AudioManager.STREAM_MUSIC,
                                AudioManager.AUDIOFOCUS_GAIN
                            )
                        }
                        // `isPrepared` and `savedPosition` are set by `onErrorK`. The position is
                        // restored once here and then cleared, so a later start does not seek back
                        // again.
                        if (service.isPrepared) {
                            service.player?.updateState(5, service.savedPosition)
                            service.savedPosition = 0L
                            service.isPrepared = false
                        }
                        // This replaces `stopHandler`. The index-4 branch removes
                        // `progressUpdater` only from the handler stored here.
                        Handler().also { service.stopHandler = it }
                            .post(service.progressUpdater)
                        service.stopNotification()
                        service.startPlayback(service.currentUrl, service.isPlaying)
                    }
                    // Ending the session saves playback on `GlobalScope`, so the save is not
                    // cancelled when `stopSelf` runs below.
                    index == 4 -> {
                        service.defaultStatus = "over"
                        service.isPlaying = false
                        service.isLiveStream = true
                        service.player?.let { exo ->
                            GlobalScope.launch {
                                PlaybackSaveTask(service, exo).run()
                            }
                        }
                        service.stopNotification()
                        // If no start ever stored a handler, nothing is removed here.
                        service.stopHandler?.removeCallbacks(service.progressUpdater)
                        service.startPlayback(service.currentUrl, service.isPlaying)
                        // `startPlayback` runs before the service leaves the foreground and stops,
                        // with `isPlaying` already false.
                        service.stopForeground(true)
                        service.stopSelf()
                    }

                    flag -> {
                        service.isPlaying = false
                        service.isLiveStream = false
                        service.isStopped = true
                        service.stopNotification()
                        service.startPlayback(service.currentUrl, service.isPlaying)
                    }

                    else -> {
                        // The notification is stopped only when playback was running. The flags
                        // are reset either way.
                        if (service.isPlaying) {
                            service.isPlaying = false
                            service.isLiveStream = false
                            service.stopNotification()
                        }
                        service.isPlaying = false
                        service.isLiveStream = false
                        service.startPlayback(service.currentUrl, false)
                    }
                }
            }
        }
    }

    override fun onVolumeJ(volume: Float) {
        val listenerKind = kind
    }

    override fun onParamsK(params: PlaybackParameters) {
        val listenerKind = kind
    }

    /**
     * Kind 0 reacts only to `STATE_ENDED`, and kind 1 only to ready, buffering and ended. The
     * podcast host ignores this callback.
     */
    override fun onStateN(state: Int) {
        when (kind) {
            0 -> {
                val frag = host as RecordFragment
                when (state) {
                    Player.STATE_ENDED -> {
                        // Any failure while resetting the record screen is swallowed, so the
                        // end-of-playback handling stops at that point.
                        try {
                            frag.isPlaybackEnded = true
                            frag.binding.controls.micIcon.setImageResource(R.drawable.kb_mic_red)
                            frag.exoPlayer.apply {
                                playWhenReady = false
                            }
                            // This is the same `updateState(5, …)` call the podcast start uses to
                            // restore a position, here with position 0.
                            frag.exoPlayer.updateState(5, 0L)
                        } catch (e: Exception) {
                        }
                    }

                    else -> {}
                }
            }

            1 -> {
                val frag = host as PDFReaderActivity
                when (state) {
                    // Buffering is treated like ready, so the controls are not marked paused while
                    // loading.
                    Player.STATE_READY, Player.STATE_BUFFERING -> {
                        frag.isPaused = false
                        Handler().also { frag.hideHandler = it }
                            .post(frag.hideControlsRunnable)
                        frag.updateDurationText()
                    }

                    // Cancelling the hide runnable keeps the controls on screen once playback
                    // ends.
                    Player.STATE_ENDED -> {
                        frag.hideHandler?.removeCallbacks(frag.hideControlsRunnable)
                        (frag.binding as PdfEditorBinding).footerBinding.searchIcon.setImageResource(
                            R.drawable.play
                        )
                    }
                }
            }
        }
    }

    override fun onSessionN0(session: SessionInfo) {
        val listenerKind = kind
    }

    override fun onCommandsO(commands: Commands) {
        val listenerKind = kind
    }

    override fun onTimeQ0(time: Long) {
        val listenerKind = kind
    }

    override fun onFlagR(flag: Boolean) {
        val listenerKind = kind
    }

    override fun onInfoV0(info: VideoSize) {
        val listenerKind = kind
    }

    override fun onSizeY0(width: Int, height: Int) {
        val listenerKind = kind
    }

    override fun onMediaA(page: PageListener) {
        val listenerKind = kind
    }

    override fun onTimelineA1(timeline: Timeline) {
        val listenerKind = kind
    }

    override fun onStateB(state: Int) {
        val listenerKind = kind
    }

    override fun onPositionB1(oldPosition: PositionInfo, newPosition: PositionInfo, reason: Int) {
        val listenerKind = kind
    }

    override fun onStateF0(state: Int) {
        val listenerKind = kind
    }

    override fun onCuesH0(cues: CueGroup) {
        val listenerKind = kind
    }

    override fun onTracksH1(tracks: Tracks) {
        val listenerKind = kind
    }

    /**
     * For the PDF reader, the footer icon shows pause while `flag` is true and play otherwise.
     */
    override fun onFlagI1(flag: Boolean) {
        when (kind) {
            0 -> {}

            1 -> {
                val frag = host as PDFReaderActivity
                if (flag) {
                    (frag.binding as PdfEditorBinding).footerBinding.searchIcon.setImageResource(R.drawable.pause)
                } else {
                    (frag.binding as PdfEditorBinding).footerBinding.searchIcon.setImageResource(R.drawable.play)
                }
            }

            else -> {}
        }
    }

    /**
     * For the PDF reader, an error marks it paused and shows a short toast.
     */
    override fun onErrorK(error: PlaybackError) {
        when (kind) {
            0 -> {}

            1 -> {
                val frag = host as PDFReaderActivity
                frag.isPaused = true
                Toast.makeText(frag.applicationContext, "Playback failed...", Toast.LENGTH_SHORT)
                    .show()
            }

            else -> {
                val service = host as PodCastService
                // Once an error has saved a position, later errors return early until a start
                // clears `isPrepared`. This keeps the first saved position.
                if (service.isPrepared) return
                service.isPrepared = true
                service.isStopped = false
                // With no player, `savedPosition` keeps whatever value it held before.
                service.player?.let { exo -> service.savedPosition = exo.currentPosition() }
                service.isPlaying = false
                service.stopNotification()
                service.startPlayback(service.currentUrl, service.isPlaying)
            }
        }

    }

    override fun onPlayFlagIndexK0(index: Int, flag: Boolean) {
        val listenerKind = kind
    }

    override fun onTimeM0(time: Long) {
        when (kind) {
            0 -> {}

            1 -> {}

            else -> {
                val player = (host as PodCastService).player
                val currentPosition = player?.currentPosition()
            }
        }

    }

    override fun onTimelineN0(timeline: TimelineSnapshot, reason: Int) {
        val listenerKind = kind
    }

    override fun onErrorO0(error: CounterHolder) {
        val listenerKind = kind
    }

    override fun onStateP(state: Int) {
        val listenerKind = kind
    }

    override fun onInfoQ(info: PlaybackInfo) {
        val listenerKind = kind
    }

    override fun onFlagR2(flag: Boolean) {
        val listenerKind = kind
    }

    override fun onItemS(index: Int, item: MediaItem) {
        val listenerKind = kind
    }

    override fun onErrorS0(error: CounterHolder) {
        val listenerKind = kind
    }

    override fun onTimeU0(time: Long) {
        when (kind) {
            0 -> {}

            1 -> {}

            else -> {
                val player = (host as PodCastService).player
                val currentPosition = player?.currentPosition()
            }
        }

    }

    override fun onErrorX0(error: PlaybackError) {
        val listenerKind = kind
    }

    /**
     * Each private handler from here on has an empty body.
     */
    private fun onTracksChangedA(tracks: Tracks) {
    }

    private fun onPlayFlagIndexA(index: Int, flag: Boolean) {
    }

    private fun onMediaChangedA(page: PageListener) {
    }

    private fun onTracksChangedB(tracks: Tracks) {
    }

    private fun onPlayFlagIndexB(index: Int, flag: Boolean) {
    }

    private fun onMediaChangedB(page: PageListener) {
    }

    private fun onLoadingFlagC(flag: Boolean) {
    }

    private fun onErrorC(error: CounterHolder) {
    }

    private fun onSpeedC(speed: Float) {
    }

    private fun onVolumeD1(volume: Float) {
    }

    private fun onLoadingFlagE(flag: Boolean) {
    }

    private fun onPitchE1(pitch: Float) {
    }

    private fun onFlagF(flag: Boolean) {
    }

    private fun onFlagG(flag: Boolean) {
    }

    private fun onErrorH0(error: CounterHolder) {
    }

    private fun onFlagI(flag: Boolean) {
    }

    private fun onErrorJ0(error: CounterHolder) {
    }

    private fun onStateK0(state: Int) {
    }

    private fun onFlagL(flag: Boolean) {
    }

    private fun onPositionL0(
        oldPosition: PositionInfo,
        newPosition: PositionInfo,
        reason: Int
    ) {
    }

    private fun onFlagM(flag: Boolean) {
    }

    private fun onStateM0(state: Int) {
    }

    private fun onPositionO0(
        oldPosition: PositionInfo,
        newPosition: PositionInfo,
        reason: Int
    ) {
    }

    private fun onFlagP(flag: Boolean) {
    }

    private fun onStateP0(state: Int) {
    }

    private fun onTimeQ(time: Long) {
    }

    private fun onPositionR0(
        oldPosition: PositionInfo,
        newPosition: PositionInfo,
        reason: Int
    ) {
    }

    private fun onTimeS(time: Long) {
    }

    private fun onEventS0() {
    }

    private fun onTimeT(time: Long) {

    }

    private fun onEventT0() {
    }

    private fun onItemU(index: Int, item: MediaItem) {
    }

    private fun onEventU0() {
    }

    private fun onStateV0(state: Int) {
    }

    private fun onItemW(index: Int, item: MediaItem) {
    }

    private fun onStateW0(state: Int) {
    }

    private fun onItemX(index: Int, item: MediaItem) {
    }

    private fun onStateX0(state: Int) {
    }

    private fun onErrorY(error: CounterHolder) {
    }

    private fun onErrorZ(error: CounterHolder) {
    }

    private fun onTimeZ0(time: Long) {
    }

    private fun onErrorA0(error: CounterHolder) {
    }

    private fun onMetadataB0(metadata: Metadata) {
    }

    private fun onCommandsC(commands: Commands) {
    }

    private fun onMetadataC0(metadata: Metadata) {
    }

    private fun onTimeC1(time: Long) {
    }

    private fun onCommandsD(commands: Commands) {
    }

    private fun onMetadataD0(metadata: Metadata) {
    }

    private fun onTimeD1(time: Long) {
    }

    private fun onCommandsE(commands: Commands) {
    }

    private fun onPlayFlagIndexE0(index: Int, flag: Boolean) {
    }

    private fun onTimeE1(time: Long) {
    }

    private fun onTimelineF(timeline: Timeline) {
    }

    private fun onFlagF1(flag: Boolean) {
    }

    private fun onTimelineG(timeline: Timeline) {
    }

    private fun onPlayFlagIndexG0(index: Int, flag: Boolean) {
    }

    private fun onFlagG1(flag: Boolean) {
    }

    private fun onTimelineH(timeline: Timeline) {
    }

    private fun onCuesI(cues: List<*>) {
    }

    private fun onPlayFlagChangedI0(index: Int, flag: Boolean) {
    }

    private fun onCuesJ(cues: CueGroup) {
    }

    private fun onParamsJ0(params: PlaybackParameters) {
    }

    private fun onFlagJ1(flag: Boolean) {
    }

    private fun onFlagK1(flag: Boolean) {
    }

    private fun onCuesL(cues: List<*>) {
    }

    private fun onParamsL0(params: PlaybackParameters) {
    }

    private fun onFlagL1(flag: Boolean) {
    }

    private fun onCuesM(cues: CueGroup) {
    }

    private fun onFlagM1(flag: Boolean) {
    }

    private fun onCuesN(cues: List<*>) {
    }

    private fun onSizeN1(width: Int, height: Int) {
    }

    private fun onCuesO(cues: CueGroup) {
    }

    private fun onSizeO1(width: Int, height: Int) {
    }

    private fun onParamsP0(params: PlaybackParameters) {
    }

    private fun onSizeP1(width: Int, height: Int) {
    }

    private fun onStateQ0(state: Int) {
    }

    private fun onTimelineQ1(timeline: TimelineSnapshot, reason: Int) {
    }

    private fun onStateR0(state: Int) {
    }

    private fun onTimelineR1(timeline: TimelineSnapshot, reason: Int) {
    }

    private fun onTimelineS1(timeline: TimelineSnapshot, reason: Int) {
    }

    private fun onInfoT(info: PlaybackInfo) {
    }

    private fun onStateT0(state: Int) {
    }

    private fun onSessionT1(session: SessionInfo) {
    }

    private fun onInfoU(info: PlaybackInfo) {
    }

    private fun onSessionU1(session: SessionInfo) {
    }

    private fun onInfoV(info: PlaybackInfo) {
    }

    private fun onStateChangedV0(state: Int) {
    }

    private fun onSessionV1(session: SessionInfo) {
    }

    private fun onPlayFlagIndexW(index: Int, flag: Boolean) {
    }

    private fun onErrorW0(error: PlaybackError) {
    }

    private fun onInfoW1(size: VideoSize) {
    }

    private fun onPlayFlagIndexX(index: Int, flag: Boolean) {
    }

    private fun onInfoX1(size: VideoSize) {
    }

    private fun onPlayFlagIndexY(index: Int, flag: Boolean) {
    }

    private fun onErrorY0(error: PlaybackError) {
    }

    private fun onInfoY1(size: VideoSize) {
    }

    private fun onTracksZ(tracks: Tracks) {
    }

    private fun onErrorZ0(error: PlaybackError) {
    }

    private fun onMediaZ1(page: PageListener) {
    }
}
