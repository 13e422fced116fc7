package app.videodownload.ui

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri

/**
 * Dialog button actions of the download screens (one class for several lambdas); kind 1 opens
 * this app's system settings page so storage access can be granted there.
 */
class ConfirmClickListener(private val activity: Activity, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            1 -> {
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                intent.data = Uri.fromParts("package", activity.packageName, null)
                activity.startActivity(intent)
            }
            else -> dialog.dismiss()
        }
    }
}
