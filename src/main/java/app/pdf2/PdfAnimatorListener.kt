/*
 * Moves a PDF view during a ZoomState animation and cleans up when the animation stops. Mode 0
 * animates the x offset and keeps the current y; any other mode animates y and keeps x. Each frame
 * calls m() after the move. End and cancel do the same cleanup in both modes.
 */
package app.pdf2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import app.zoom.ZoomState

class PdfAnimatorListener(
    private val zoomState: ZoomState,
    private val mode: Int
) : AnimatorListenerAdapter(), ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (mode) {
            0 -> {
                // The animator must produce Float values, or this cast throws ClassCastException.
                val offset = animator.animatedValue as Float
                zoomState.let {
                    it.pdfView.o(offset, it.pdfView.currentYOffset)
                    it.pdfView.m()
                }
            }
            else -> {
                val offset = animator.animatedValue as Float
                zoomState.let {
                    it.pdfView.o(it.pdfView.currentXOffset, offset)
                    it.pdfView.m()
                }
            }
        }
    }

    /**
     * Clears running and calls finish() after n(), so the state is marked idle before finish runs.
     */
    override fun onAnimationEnd(animation: Animator) {
        when (mode) {
            0 -> {
                zoomState.let {
                    it.pdfView.n()
                    it.running = false
                    it.finish()
                }
            }
            else -> {
                zoomState.let {
                    it.pdfView.n()
                    it.running = false
                    it.finish()
                }
            }
        }
    }

    /**
     * A cancelled Android animator also reports end, so after a cancel n(), running = false and
     * finish() run again in onAnimationEnd.
     */
    override fun onAnimationCancel(animation: Animator) {
        when (mode) {
            0 -> {
                zoomState.let {
                    it.pdfView.n()
                    it.running = false
                    it.finish()
                }
            }
            else -> {
                zoomState.let {
                    it.pdfView.n()
                    it.running = false
                    it.finish()
                }
            }
        }
    }
}
