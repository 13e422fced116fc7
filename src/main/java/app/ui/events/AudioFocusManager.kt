package app.ui.events

import android.media.AudioManager
import android.os.Handler

/**
 * A player's audio-focus state (media3 keeps its own manager package-private). Focus changes
 * arrive through [listener] and are applied by UiActionRunnable type 0: pause on loss, duck or
 * pause on a transient loss, resume on gain, abandon on a permanent loss.
 */
class AudioFocusManager(
    private val audioManager: AudioManager,
    handler: Handler,
    @JvmField var playerControl: PlayerControl?,
) {
    /** The player side: updatePlayWhenReady(focus command, change reason, playWhenReady). */
    interface FocusPlayer {
        fun getPlayWhenReady(): Boolean
        fun updatePlayWhenReady(playerCommand: Int, reason: Int, playWhenReady: Boolean)
    }

    class PlayerControl(@JvmField val player: FocusPlayer)

    /** The audio attributes in force; [mode] 1 (speech) pauses instead of ducking. */
    class PlaybackState(@JvmField val mode: Int)

    @JvmField var playbackState: PlaybackState? = null

    val listener = GamingPresetSelector(this, handler)

    /** 0 no focus, 1 focus held, 2 lost for a while, 3 lost for a while and ducking. */
    var focusState = 0
        private set

    fun setFocusState(state: Int) {
        focusState = state
    }

    @Suppress("DEPRECATION")
    fun abandonFocus() {
        if (focusState != 0) {
            audioManager.abandonAudioFocus(listener)
            setFocusState(0)
        }
    }
}
