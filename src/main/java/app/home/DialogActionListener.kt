/*
 * Handles a dialog button by an action code fixed at construction. Code 0 dismisses the dialog and
 * finishes the activity, code 2 asks for storage permission, and any other code opens this app's
 * system settings page.
 */
package app.home

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import app.download.DownloadManager
import `in`.quaralix.prep.ui.component.home.HomeActivity

class DialogActionListener(
    private val activity: Activity,
    private val action: Int
) : DialogInterface.OnClickListener {
    /** The download screens' retry button: the owner is the download helper, action 2 asks again. */
    constructor(owner: Any, action: Int, activity: Activity) : this(activity, action)

    override fun onClick(di: DialogInterface, which: Int) {
        when (action) {
            0 -> {
                HomeActivity.DEFAULT_TAB
                di.dismiss()
                activity.finish()
            }
            // Action 2 asks for the storage permission again.
            2 -> DownloadManager.requestStoragePermission(activity)
            else -> {
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                // The settings screen is aimed at this package through a package URI built from
                // getPackageName, and 1001 is the request code handed back to the activity's
                // result callback.
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null as String?))
                activity.startActivityForResult(intent, 1001)
            }
        }
    }
}
