package app.config

import android.app.Activity
import android.content.DialogInterface
import android.widget.Toast

/**
 * Dismissing the dialog counts as a denial: the toast always shows, and the screen closes only if
 * asked.
 */
class PermissionDialogCancelListener(val activity: Activity, val finishOnCancel: Boolean) : DialogInterface.OnCancelListener
{
    override fun onCancel(dialogInterface: DialogInterface)
    {
        if (finishOnCancel)
        activity.finish()
        Toast.makeText(activity, "Permission denied ! Could not download the file.", Toast.LENGTH_SHORT).show()
    }
}
