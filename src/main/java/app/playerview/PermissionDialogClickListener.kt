/*
 * Handles the buttons of the web player's permission dialogs, and the constructor's action code
 * picks the outcome. Codes 0 and 3 refuse the WebView's pending request for the microphone or the
 * camera. Code 2 and any unlisted code recheck camera or audio permission and grant the request if
 * it is held. Codes 1 and 4 open this app's system settings page.
 */
package app.playerview

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.Toast
import `in`.quaralix.prep.ui.component.playerview.ImpartusWebViewActivity

class PermissionDialogClickListener(val activity: ImpartusWebViewActivity, val action: Int) : DialogInterface.OnClickListener {
    
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (action) {
            3 -> {
                this.activity.pendingPermissionRequest?.deny()
                Toast.makeText(this.activity, "Permission denied! Could not use the Video feature.", Toast.LENGTH_LONG).show()
            }
            0 -> {
                 // Setting permissionPending makes PlayerChromeClient deny the next audio capture
                 // request instead of checking the permission again.
                 this.activity.pendingPermissionRequest?.let { it.deny(); activity.permissionPending = true }
                 Toast.makeText(this.activity, "Permission denied! Could not use the Microphone feature.", Toast.LENGTH_LONG).show()
            }
            2 -> {
                if (this.activity.ensureCameraPermission(this.activity)) { 
                    // This grants every resource the page asked for, not only the camera, and !!
                    // requires onPermissionRequest to have stored a request.
                    this.activity.pendingPermissionRequest!!.grant(this.activity.pendingPermissionRequest!!.resources)
                }
            }
            4 -> {
                try {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.data = Uri.fromParts("package", this.activity.packageName, null as String?)
                    // The result comes back under cameraPermissionRequestCode, which lets the
                    // activity tell this path from the audio one below.
                    this.activity.startActivityForResult(intent, this.activity.cameraPermissionRequestCode)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            1 -> {
                try {
                    val intent2 = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent2.data = Uri.fromParts("package", this.activity.packageName, null as String?)
                    this.activity.startActivityForResult(intent2, this.activity.audioPermissionRequestCode)
                } catch (e2: Exception) {
                    e2.printStackTrace()
                }
            }
            else -> {
                // The flag is cleared first so that the pending state does not refuse a later
                // audio request.
                this.activity.permissionPending = false
                if (this.activity.ensureAudioPermission(this.activity)) {
                    this.activity.pendingPermissionRequest!!.grant(this.activity.pendingPermissionRequest!!.resources)
                }
            }
        }
    }
}
