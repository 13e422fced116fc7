/*
 * Handles cancelling a permission dialog in the web player by denying the WebView's pending
 * permission request and showing a toast that names the refused feature.
 */
package app.playerview

import android.content.DialogInterface
import android.widget.Toast
import `in`.quaralix.prep.ui.component.playerview.ImpartusWebViewActivity

class PermissionDialogCancelListener(val activity: ImpartusWebViewActivity, val action: Int) : DialogInterface.OnCancelListener {
    
    override fun onCancel(dialog: DialogInterface) {
        // Action 0 is the microphone case, and any other value is treated as video.
        when (action) {
            0 -> {
                 // permissionPending is set only when a request was stored, so that
                 // PlayerChromeClient denies the next audio capture request outright.
                 this.activity.pendingPermissionRequest?.let { it.deny(); activity.permissionPending = true }
                Toast.makeText(this.activity, "Permission denied! Could not use the Microphone feature.", Toast.LENGTH_LONG).show()
            }
            else -> {
                this.activity.pendingPermissionRequest?.deny()
                Toast.makeText(this.activity, "Permission denied! Could not use the Video feature.", Toast.LENGTH_LONG).show()
            }
        }
    }
}
