/*
 * Routes clicks on the QR scanner screen to one of several actions on the activity, picked by the
 * mode fixed at construction; every branch reads or changes the activity's scanner, binding and
 * flags directly.
 */
package app.qrscan.handlers

import android.view.View
import app.binding.QrScannerBinding
import `in`.quaralix.prep.ui.component.QRScanner.QRScannerActivity

class QRScanClickListener(
    val activity: QRScannerActivity,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // Mode 0 starts a scan, shows the progress bar in place of the action button,
                // hides the corner image and sets scanning before posting resetRunnable to the
                // activity's handler.
                activity.startScanner()
                activity.codeScanner.l()
                (activity.binding as QrScannerBinding).actionButton.setVisibility(View.INVISIBLE)
                (activity.binding as QrScannerBinding).progressBar.setVisibility(View.VISIBLE)
                (activity.binding as QrScannerBinding).bottomRightImage.setVisibility(View.GONE)
                activity.scanning = true
                activity.handler.post(activity.resetRunnable)
            }

            1 -> {
                // Passing the inverse of flashOn makes each click toggle the flash.
                activity.setFlash(!activity.flashOn)
            }

            2 -> {
                // This branch runs only when codeScanner is set; otherwise the click does nothing.
                if (activity.codeScanner != null) {
                    activity.codeScanner.g()
                    activity.codeScanner.F = 1
                    activity.codeScanner.e(true)
                    activity.codeScanner.l()
                }
            }

            else -> {
                activity.onBackPressed()
            }
        }
    }
}
