/*
 * Answers buttons of permission-related dialogs on the ebook downloads screen, switching on the
 * action fixed at construction. 0 opens the app's system settings page, 1 asks again for storage
 * permission, and any other value tells the user that downloaded files cannot be viewed.
 */
package app.galnetec

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.Toast
import app.download.DownloadManager
import `in`.quaralix.prep.ui.component.ebookdownloads.EbookDownloadsActivity

class EbookDialogListener(val activity: EbookDownloadsActivity, val action: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (action) {
            0 -> {
                try {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.data = Uri.fromParts("package", activity.packageName, null)
                    // The "package" URI scheme points the settings screen at this app; 1001 is the
                    // request code the activity later receives with the result.
                    activity.startActivityForResult(intent, 1001)
                } catch (ex: Exception) { ex.printStackTrace() }
            }
            1 -> {
                // No request is made while permissionChecker is null.
                if (activity.permissionChecker != null) {
                    DownloadManager.requestStoragePermission(activity)
                }
            }
            else -> {
                Toast.makeText(activity, "Permission denied! Could not view the downloaded files.", Toast.LENGTH_LONG).show()
            }
        }
    }
}
