/*
 * Handles clicks on lesson-screen dialog buttons, with the action fixed by actionId when the
 * listener is built; the clicked button argument is ignored. Action 0 opens this app's system
 * settings page, action 1 requests WRITE_EXTERNAL_STORAGE at runtime, and any other value reports
 * error -117 through the activity's view model. Both the settings launch and the permission
 * request use request code 1001.
 */
package app.lesson.coroutine

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.ActivityCompat
import `in`.quaralix.prep.ui.component.lesson.LessonWebViewActivity
import `in`.quaralix.prep.ui.component.lesson.LessonWebviewViewModel
import androidx.core.content.ContextCompat

class LessonPermissionDialogListener(
    private val activity: LessonWebViewActivity,
    private val actionId: Int)  : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (actionId) {
            0 -> {
                try {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        data = Uri.fromParts("package", activity.packageName, null)
                    }
                    // The result returns to the activity's onActivityResult with request code
                    // 1001.
                    activity.startActivityForResult(intent, 1001)
                } catch (e: Exception) {
                    // For example, this catches the case where no activity on the device handles
                    // the settings intent.
                    e.printStackTrace()
                }
            }
            1 -> {
                // A value of 0 means PERMISSION_GRANTED. Below API 23, permissions are granted at
                // install, so no runtime request is made.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != 0) {
                    ActivityCompat.requestPermissions(
                        activity,
                        listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE).toTypedArray(),
                        1001
                    )
                }
            }
            else -> {
                (activity.viewModel as LessonWebviewViewModel).reportError(-117)
            }
        }
    }
}
