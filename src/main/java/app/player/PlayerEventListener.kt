/*
 * Routes media3 player callbacks to one of three hosts chosen by kind, casting host to the
 * matching type in each branch. The podcast service branch keeps playing, stopped, live and
 * foreground flags in step with the player and refreshes playback through startPlayback after each
 * change. onPlayerError and the ready branch of onPlayerStateChanged share isPrepared and
 * savedPosition: an error stores the position once, and the next ready state seeks back to it and
 * clears it. The PDF reader branch swaps the play and pause icon and manages a hide-controls
 * handler, and the record screen only reacts to the ended state.
 */
package app.player

import android.content.ComponentCallbacks
import android.content.IntentFilter
import android.media.AudioManager
import android.os.Handler
import android.widget.ImageView
import android.widget.Toast
import androidx.media3.common.Player
import app.binding.PdfEditorBinding
import app.podcast.playback.PlaybackSaveTask
import `in`.quaralix.prep.R
import `in`.quaralix.prep.ui.component.pdf.PDFReaderActivity
import `in`.quaralix.prep.ui.component.podcast.service.PodCastService
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import androidx.media3.common.PlaybackException

// kind 0: record screen, 1: PDF reader, otherwise: podcast service
class PlayerEventListener(val host: ComponentCallbacks, val kind: Int) : Player.Listener {
    /**
     * flag is playWhenReady and index is the playback state, so 3 and 4 are Player.STATE_READY and
     * STATE_ENDED.
     */
    override fun onPlayerStateChanged(flag: Boolean, index: Int) {
        when (kind) {
            0 -> {}
            1 -> {}
            else -> {
                val service = host as PodCastService
                when {
                    flag && index == 3 -> {
                        service.isStopped = false
                        service.isPlaying = true
                        service.isLiveStream = false
                        // isForeground guards the receiver registration, so the noisy-audio
                        // receiver is registered only once however often the player turns ready.
                        if (!service.isForeground) {
                            service.audioFocusController?.let { controller ->
                                controller.context.registerReceiver(
                                    controller.noisyReceiver,
                                    IntentFilter("android.media.AUDIO_BECOMING_NOISY")
                                )
                            }
                            service.isForeground = true
                        }
                        // Audio focus is requested on every ready-and-playing transition, not only
                        // on the first.
                        service.audioFocusController?.let { controller ->
                            controller.audioManager?.requestAudioFocus(
                                controller.focusListener,
                                AudioManager.STREAM_MUSIC,
                                AudioManager.AUDIOFOCUS_GAIN
                            )
                        }
                        // `isPrepared` and `savedPosition` are set by `onPlayerError`. The position is
                        // restored once here and then cleared, so a later start does not seek back
                        // again.
                        if (service.isPrepared) {
                            service.player?.seekTo(service.savedPosition)
                            service.savedPosition = 0L
                            service.isPrepared = false
                        }
                        // The new Handler is kept in stopHandler so the ended branch can remove
                        // progressUpdater from this same handler.
                        Handler().also { service.stopHandler = it }
                            .post(service.progressUpdater)
                        service.stopNotification()
                        service.startPlayback(service.currentUrl, service.isPlaying)
                    }
                    // Ended is checked before the plain flag case, so a finished stream ends the
                    // service whatever playWhenReady is.
                    index == 4 -> {
                        service.defaultStatus = "over"
                        service.isPlaying = false
                        service.isLiveStream = true
                        service.player?.let { exo ->
                            GlobalScope.launch {
                                // The save runs in a GlobalScope coroutine that is not tied to the
                                // service, so stopSelf below does not wait for it.
                                PlaybackSaveTask(service, exo).run()
                            }
                        }
                        service.stopNotification()
                        service.stopHandler?.removeCallbacks(service.progressUpdater)
                        service.startPlayback(service.currentUrl, service.isPlaying)
                        // Foreground is dropped with its notification removed before the service
                        // stops itself.
                        service.stopForeground(true)
                        service.stopSelf()
                    }

                    // playWhenReady with a state other than ready or ended, such as buffering, is
                    // treated as stopped.
                    flag -> {
                        service.isPlaying = false
                        service.isLiveStream = false
                        service.isStopped = true
                        service.stopNotification()
                        service.startPlayback(service.currentUrl, service.isPlaying)
                    }

                    else -> {
                        // The notification is stopped only if the service still thought it was
                        // playing; the flags are then cleared in any case.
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

    override fun onPlaybackStateChanged(state: Int) {
        when (kind) {
            0 -> {
                val frag = host as RecordFragment
                when (state) {
                    // On end the record screen marks playback finished, which also lets
                    // DelayedTask cancel its timer, shows the red mic icon and rewinds the player
                    // without autoplay.
                    Player.STATE_ENDED -> {
                        try {
                            frag.isPlaybackEnded = true
                            (frag.binding.recordDisplayInc.recordIcon as ImageView).setImageResource(R.drawable.kb_mic_red)
                            frag.exoPlayer.apply {
                                playWhenReady = false
                            }
                            // The same seek the podcast start uses to restore a position, here to 0.
                            frag.exoPlayer.seekTo(0L)
                        } catch (e: Exception) {
                        }
                    }

                    else -> {}
                }
            }

            1 -> {
                val frag = host as PDFReaderActivity
                when (state) {
                    // Buffering counts as not paused, and each such callback creates a new
                    // hideHandler, replacing the one STATE_ENDED later clears.
                    Player.STATE_READY, Player.STATE_BUFFERING -> {
                        frag.isPaused = false
                        Handler().also { frag.hideHandler = it }
                            .post(frag.hideControlsRunnable)
                        frag.updateDurationText()
                    }

                    Player.STATE_ENDED -> {
                        frag.hideHandler?.removeCallbacks(frag.hideControlsRunnable)
                        (frag.binding as PdfEditorBinding).footerBinding.playIcon.setImageResource(
                            R.drawable.play
                        )
                    }
                }
            }
        }
    }

    override fun onIsPlayingChanged(flag: Boolean) {
        when (kind) {
            0 -> {}

            1 -> {
                val frag = host as PDFReaderActivity
                // The footer icon shows the action the user can take next: pause while playing,
                // play otherwise.
                if (flag) {
                    (frag.binding as PdfEditorBinding).footerBinding.playIcon.setImageResource(R.drawable.pause)
                } else {
                    (frag.binding as PdfEditorBinding).footerBinding.playIcon.setImageResource(R.drawable.play)
                }
            }

            else -> {}
        }
    }

    override fun onPlayerError(error: PlaybackException) {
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
                // Only the first error since the last ready state saves a position; later errors
                // return here until the ready branch clears isPrepared.
                if (service.isPrepared) return
                service.isPrepared = true
                service.isStopped = false
                // With no player, savedPosition keeps its earlier value, which the ready branch
                // may then seek to.
                service.player?.let { exo -> service.savedPosition = exo.currentPosition }
                service.isPlaying = false
                service.stopNotification()
                service.startPlayback(service.currentUrl, service.isPlaying)
            }
        }

    }
}
