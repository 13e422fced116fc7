/*
 * Acts on a dialog button according to the action fixed at construction. Action 0 opens this app's
 * page in the system settings, and action 1 asks for storage write permission. Any other value
 * reports an error through the activity's view model. Actions 0 and 1 both use request code 1001,
 * so their results reach the activity under the same code.
 */
package app.lesson.coroutine

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import `in`.quaralix.prep.ui.component.lesson.LessonWebviewViewModel
import `in`.quaralix.prep.ui.component.lesson.NotesDownloadListActivity

class PermissionDialogClickListener(
    private val activity: NotesDownloadListActivity,
    private val action: Int
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface?, i: Int) {
        when (action) {
            0 -> {
                try {
                    val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                    // A "package" URI built from the package name selects this app's settings page
                    // rather than a general list.
                    val uri = Uri.fromParts("package", activity.packageName, null)
                    intent.setData(uri)
                    activity.startActivityForResult(intent, 1001)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            1 -> {
                // Runtime permission requests exist only from API 23. Below that the permission is
                // granted at install, so nothing is requested.
                if (Build.VERSION.SDK_INT >= 23) {
                    // A result of 0 is PackageManager.PERMISSION_GRANTED, so the request is made
                    // only when the permission is not yet granted.
                    if (ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                        val permissionList = listOf("android.permission.WRITE_EXTERNAL_STORAGE")
                        val permissions = permissionList.toTypedArray()
                        ActivityCompat.requestPermissions(activity, permissions, 1001)
                    }
                }
            }
            else -> {
                (activity.viewModel as LessonWebviewViewModel).reportError(-117)
            }
        }
    }
}
