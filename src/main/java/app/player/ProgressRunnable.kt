/*
 * A runnable posted to the main thread that updates part of a record fragment's display, chosen by
 * kind. Kind 0 formats the player position as hours, minutes and seconds into the timer text, and
 * any other kind feeds the last audio level to the waveform view.
 */
package app.player

import android.widget.TextView
import `in`.quaralix.prep.ui.component.brinerex.record.wav.animation.AudioRecordView

class ProgressRunnable(val owner: RecordFragment, val kind: Int) : Runnable {
    override fun run() {
        val frag = owner
        when (kind) {
            0 -> {
                try {
                    // For example, a position of 3725000 ms gives 3725 seconds, shown as 01:02:05;
                    // h holds the minutes.
                    val totalSeconds = frag.exoPlayer.currentPosition / 1000
                    val h = (totalSeconds % 3600) / 60
                    val secs = totalSeconds % 60
                    (frag.binding.recordDisplayInc.timerText as TextView).text = String.format("%02d:%02d:%02d", totalSeconds / 3600, h, secs)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
                // Waveform errors are swallowed with no trace.
                try {
                    (frag.binding.recordDisplayInc.waveformView as AudioRecordView).update(frag.audioLevel)
                } catch (e: Exception) {
                }
            }
        }
    }
}
