package app.ui.events

import android.media.AudioManager
import android.os.Handler

/**
 * The audio-focus listener of an [AudioFocusManager]: each platform focus change is posted to
 * [handler] as UiActionRunnable type 0, which applies it to [manager] on the player's thread.
 */
class GamingPresetSelector(
    @JvmField val manager: Any,
    private val handler: Handler,
) : AudioManager.OnAudioFocusChangeListener {
    override fun onAudioFocusChange(focusChange: Int) {
        handler.post(UiActionRunnable(this, focusChange, 0))
    }
}
