/*
 * A Runnable that makes one PDF reader UI change chosen by type, working on views of
 * activity.pdfBinding, so it is posted to the main thread, as UiThreadInvoker does through
 * runOnUiThread. Types 3, 5 and 6 switch the footer between media controls and a notification
 * layout, type 0 refreshes playback progress, and type 2 brings up the secondary PDF view. Most
 * actions catch and discard every exception, so a missing or mistyped view leaves the screen
 * unchanged; the fab and top-bar actions do not catch.
 */
package app.dispatch

import android.animation.LayoutTransition
import android.widget.LinearLayout
import android.widget.SeekBar
import com.google.android.material.snackbar.Snackbar
import com.github.barteksc.pdfviewer.tools.pdf.viewer.PDFView
import `in`.quaralix.prep.ui.component.pdf.PDFReaderActivity
import java.util.concurrent.TimeUnit

class PdfReaderTask(

    val activity: PDFReaderActivity,
    val type: Int

) : Runnable {

    override fun run() {
        when (type) {
            0 -> updatePlaybackProgress()
            1 -> activity.pdfBinding.secondaryFab.hide()
            2 -> ssetSplitxScreenMode()
            3 -> hideMediaController()
            4 -> hideBar()
            5 -> showPlaybackNotification()
            6 -> cancelPlaybackNotification()
            else -> showToas()
        }
    }

    private fun showToas() {
        try {
            // Duration 0 is Snackbar.LENGTH_LONG.
            Snackbar.make(
                activity.pdfBinding.rootLayout,
                "Cant enable playback",
                0
            ).show()
        } catch (ex: Exception) {
        }
    }

    private fun showPlaybackNotification() {
        // Swaps the footer from media controls to the notification layout before showing the
        // playback card.
        try {
            (activity.pdfBinding.footerBinding.mediaControlsLayout as LinearLayout).visibility = LinearLayout.GONE
            (activity.pdfBinding.footerBinding.notificationLayout as LinearLayout).visibility = LinearLayout.VISIBLE
            activity.showPlaybackCard()
        } catch (ex: Exception) {
        }
    }

    private fun cancelPlaybackNotification() {
        // Undoes showPlaybackNotification by restoring the media controls and hiding the
        // notification layout.
        try {
            (activity.pdfBinding.footerBinding.mediaControlsLayout as LinearLayout).visibility = LinearLayout.VISIBLE
            (activity.pdfBinding.footerBinding.notificationLayout as LinearLayout).visibility = LinearLayout.GONE
        } catch (ex: Exception) {
        }
    }

    private fun hideBar() {
        activity.pdfBinding.topPanel.visibility = LinearLayout.GONE
    }

    private fun hideMediaController() {
        try {
            (activity.pdfBinding.footerBinding.mediaControlsLayout as LinearLayout).visibility = LinearLayout.GONE
        } catch (ex: Exception) {
        }
    }

    private fun updatePlaybackProgress() {
        try {
            // While mediaController is null, nothing is posted and no progress is updated.
            if (activity.mediaController != null) {
                val delayMillis = TimeUnit.SECONDS.toMillis(1)
                // Reschedules itself so the progress keeps updating every second
                activity.hideHandler!!.postDelayed(activity.hideControlsRunnable!!, delayMillis)
                // The post above happens before any position read, so the next run stays queued
                // even if a read below throws.
                activity.setElapsedTime(activity.mediaController!!.getCurrentPosition())
                // The seek bar is left alone in fullscreen. With position 30000 and duration
                // 120000, 1f * 30000 / 120000 * 100 gives 25 for both primary and secondary
                // progress, and the 1f keeps the division from truncating to 0.
                if (!activity.isFullscreen) {
                    (activity.pdfBinding.footerBinding.progressSeekBar as SeekBar).progress =
                        (1f * activity.mediaController!!.getCurrentPosition() / activity.mediaController!!.getDuration() * 100).toInt()
                    (activity.pdfBinding.footerBinding.progressSeekBar as SeekBar).secondaryProgress =
                        (1f * activity.mediaController!!.getCurrentPosition() / activity.mediaController!!.getDuration() * 100).toInt()
                }
            }
        } catch (ex: Exception) {
        }
    }

    /**
     * Switches from pdfView to secondaryPdfView at the same scroll offsets and page, only when the edit
     * view is currently hidden.
     */
    private fun ssetSplitxScreenMode() {
        // The divider is hidden even when the secondary view is already visible and nothing else
        // changes.
        activity.pdfBinding.divider.visibility = LinearLayout.GONE
        try {
            if (activity.pdfBinding.secondaryPdfView.visibility == LinearLayout.GONE) {
                // Clearing the transition first makes the swap below apply without a layout
                // animation.
                activity.pdfBinding.middleLayout.layoutTransition = null
                PDFView.o(
                    activity.pdfBinding.secondaryPdfView,
                    activity.pdfBinding.pdfView.currentXOffset, activity.pdfBinding.pdfView.currentYOffset
                )
                activity.pdfBinding.secondaryPdfView.r(activity.pdfBinding.pdfView.currentPage)
                activity.pdfBinding.secondaryPdfView.visibility = LinearLayout.VISIBLE
                activity.pdfBinding.pdfView.visibility = LinearLayout.GONE
                // A CHANGING-only transition is installed after the swap, so later size changes
                // inside middleLayout animate.
                val ti = LayoutTransition()
                ti.enableTransitionType(LayoutTransition.CHANGING)
                activity.pdfBinding.middleLayout.layoutTransition = ti
                // Confirms the switch with a long Snackbar whose text comes from a string
                // resource.
                Snackbar.make(
                    activity.pdfBinding.rootLayout,
                    activity.getString(2131951728),
                    0
                )
                    .show()
            }
        } catch (ex: Exception) {
        }
    }
}
