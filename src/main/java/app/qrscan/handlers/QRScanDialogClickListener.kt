/*
 * Handles the buttons of the camera dialogs on the QR scanner screen, picking a branch by the mode
 * given at construction. Mode 0 sends the user to the system settings page for this app, mode 1
 * asks for the camera permission again, and any other mode reports an error through the home view
 * model.
 */
package app.qrscan.handlers

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import app.config.ValueBox
import `in`.quaralix.prep.data.error.Error
import `in`.quaralix.prep.ui.component.QRScanner.QRScannerActivity
import `in`.quaralix.prep.ui.component.home.HomeViewModel

class QRScanDialogClickListener(
    val activity: QRScannerActivity,
    val mode: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (mode) {
            0 -> {
                try {
                    // Uri.fromParts builds a package URI for this app's own package name, so the
                    // settings screen opens on this app's details page.
                    val intent2 = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                    intent2.setData(Uri.fromParts("package", activity.packageName, null))
                    // Using CAMERA_PERMISSION_REQUEST_CODE delivers the return from settings to
                    // the activity's result handling; a failure to start is printed and leaves the
                    // dialog's dismissal as the only effect.
                    activity.startActivityForResult(
                        intent2,
                        activity.CAMERA_PERMISSION_REQUEST_CODE
                    )
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }

            1 -> {
                activity.checkCameraPermission()
            }

            else -> {
                val model =
                    activity.viewModel as HomeViewModel
                // The description is wrapped in ValueBox and posted, so observers receive it on
                // the main thread even when this runs elsewhere.
                val error: Error = model.errorManager.getError(-121)
                model.homeState01.postValue(ValueBox(error.description))
            }
        }
    }
}
