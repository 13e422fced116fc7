/*
 * Drives three seek bars of the PDF reader, chosen by kind: 0 scrubs media, 1 labels voice pitch
 * and any other kind labels voice speed. While the user drags the media bar, isFullscreen is set
 * to true, mediaController seeks and the elapsed time refreshes; releasing the bar resets the flag
 * to false. The voice bars only rewrite their label while moving and call
 * applyVoiceSettings(false) once tracking stops.
 */
package app.dispatch

import android.widget.SeekBar
import `in`.quaralix.prep.ui.component.pdf.PDFReaderActivity

class SeekBarListener(val activity: PDFReaderActivity, val kind: Int) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) { val csNow = activity
        when (kind) {
            0 -> { if (fromUser) {
                    csNow.isFullscreen = true
                    val elZero = csNow.mediaController!!
                    val elOne = csNow.mediaController!!
                    // Progress is read as a percent of duration, so 25 on a 200000 ms track seeks
                    // to 50000 ms; mediaController must be non-null or the !! throws.
                    elZero.seekTo(((progress / 100.0f) * elOne.duration).toLong())
                    val nowElapsed = csNow.mediaController!!
                    csNow.setElapsedTime(nowElapsed.currentPosition)
                } }
            1 -> {
                csNow.pdfBinding.run { if (progress == 10) {
                        val footerBinding = this.footerBinding
                        // Each step is 10%, so progress 10 reads 100%. For any other value the
                        // text differs only by a trailing space.
                        footerBinding.pitchLabel.text = "Adjust Voice Pitch - ${progress * 10}%"
                    } else {
                        val footerBinding2 = this.footerBinding
                        footerBinding2.pitchLabel.text = "Adjust Voice Pitch - ${progress * 10}% "
                    } }
            }
            else -> {
                csNow.pdfBinding.run { if (progress == 10) {
                        val footerBinding = this.footerBinding
                        footerBinding.speedLabel.text = "Adjust Voice Speed - ${progress * 10}%"
                    } else {
                        val footerBinding2 = this.footerBinding
                        footerBinding2.speedLabel.text = "Adjust Voice Speed - ${progress * 10}% "
                    } }
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) { when (kind) { 0 -> { } else -> { } } }

    override fun onStopTrackingTouch(seekBar: SeekBar) { val csNow = activity
        when (kind) {
            0 -> { csNow.isFullscreen = false }
            1 -> {
                csNow.applyVoiceSettings(false) }
            else -> {
                csNow.applyVoiceSettings(false) }
        }
    }
}
