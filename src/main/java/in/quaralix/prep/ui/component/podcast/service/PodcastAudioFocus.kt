package `in`.quaralix.prep.ui.component.podcast.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager

/**
 * The podcast service's audio focus and headphone handling: losing focus or unplugging the
 * headphones (AUDIO_BECOMING_NOISY) pauses playback. The player listener requests the focus and
 * registers the receiver when playback starts; the service gives the focus up when destroyed.
 */
class PodcastAudioFocus(val context: Context, val service: PodCastService) {
    val audioManager: AudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    val focusListener = AudioManager.OnAudioFocusChangeListener { change ->
        if (change == AudioManager.AUDIOFOCUS_LOSS || change == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            service.player?.playWhenReady = false
        }
    }

    val noisyReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY == intent.action) {
                service.player?.playWhenReady = false
            }
        }
    }
}
