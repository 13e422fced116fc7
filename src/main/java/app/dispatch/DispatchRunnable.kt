/*
 * Sends a pair of integers to one of three targets chosen by kind: the PDF reader's circular
 * progress, or the static helpers on SurfaceTextureHelper and SurfaceViewRenderer.
 */
package app.dispatch

import com.amazonaws.ivs.webrtc.SurfaceTextureHelper
import com.amazonaws.ivs.webrtc.SurfaceViewRenderer
import `in`.quaralix.prep.ui.component.pdf.PDFReaderActivity

class DispatchRunnable(val target: Any?, val arg1: Int, val arg2: Int, val kind: Int) : Runnable {
    override fun run() { val owner = target
        val second = arg2
        val first = arg1
        when (kind) {
            0 -> { val readerActivity = owner as PDFReaderActivity
                // Progress as a percentage of the total
                readerActivity.pdfBinding.circularProgress.setProgress((first * 100) / second) }
            1 -> { SurfaceTextureHelper.a(owner as SurfaceTextureHelper, first, second) }
            else -> { SurfaceViewRenderer.a(owner as SurfaceViewRenderer, first, second) }
        }
    }
}
