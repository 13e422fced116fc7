/*
 * Handles button presses in permission dialogs. Action 0 opens this app's system settings page,
 * action 1 asks again for storage write permission, and any other action tells the user the
 * downloaded files can't be viewed. The index of the pressed button is not used.
 */
package app.chat2

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.Toast
import androidx.core.app.ActivityCompat

class PermissionDialogClickListener(
    private val fragment: CommunityChatFragment,
    private val action: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {

        when (action) {
            0 -> {
                try {

                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    val uri = Uri.fromParts("package", fragment.requireContext().packageName, null)
                    intent.data = uri
                    // The result comes back to the fragment's onActivityResult with request code
                    // 1001.
                    fragment.startActivityForResult(intent, 1001)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // The request goes through the host activity, so the answer arrives in the activity's
            // onRequestPermissionsResult.
            1 -> ActivityCompat.requestPermissions(fragment.requireActivity(), arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), fragment.permissionRequestCode)

            else -> Toast.makeText(fragment.requireContext(), "Permission denied! Could not view the downloaded files.", Toast.LENGTH_LONG).show()
        }
    }
}
