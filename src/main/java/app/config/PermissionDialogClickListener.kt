package app.config

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.core.app.ActivityCompat
import `in`.quaralix.prep.ui.component.slider.SliderActivity

/**
 * Mode 0 handles a denied download permission; any other mode drives the phone state request in
 * SliderActivity.
 */
class PermissionDialogClickListener (val showSettings: Boolean,
                                     val activity: Activity,
                                     val mode: Int) : DialogInterface.OnClickListener
{
    override fun onClick(dialogInterface: DialogInterface, i: Int)
    {
        when(mode)
        {
            0 ->
            {
                // showSettings also decides whether the screen closes in this mode.
                if(showSettings)
                    activity.finish()
                Toast.makeText(activity, "Permission denied ! Could not download the file.", Toast.LENGTH_SHORT).show()
            }

            else ->
            {
                val
                        // Non-zero modes require a SliderActivity, otherwise this cast throws.
                        context = activity as SliderActivity
                dialogInterface.dismiss()
                // After a permanent denial the request can't be shown again, so the user is sent
                // to the app settings page.
                if (showSettings) {
                    val intent = Intent().apply {
                        action = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        data = Uri.fromParts("package", context.packageName, null)
                    }
                    // The result comes back under the activity's settings code so it can recheck
                    // the permission.
                    context.startActivityForResult(intent, context.settingsRequestCode)
                } else {
                    ActivityCompat.requestPermissions(
                        context, arrayOf(
                            Manifest.permission.READ_PHONE_STATE
                        ), context.permissionRequestCode
                    )
                }
            }
        }
    }
}
