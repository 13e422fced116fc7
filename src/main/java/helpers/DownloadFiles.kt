package helpers

import android.app.Activity
import android.app.AlertDialog
import java.io.File

/** The players' download confirm dialog: [positive] runs [onPositive]; "Cancel" runs [onNegative]. */
fun showConfirmDialog(
    activity: Activity,
    title: String,
    message: String,
    positive: String,
    onPositive: () -> Unit,
    onNegative: () -> Unit
) {
    if (activity.isFinishing) return
    AlertDialog.Builder(activity)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(positive) { dialog, _ -> dialog.dismiss(); onPositive() }
        .setNegativeButton("Cancel") { dialog, _ -> dialog.dismiss(); onNegative() }
        .show()
}

/** The folder a download of [fileName] lives in, under video_ob_downloads (as the service names it). */
fun folderName(fileName: String): String = util.sanitize(fileName)

/** An overwritten download starts clean: the folder's old files go and the folder is there again. */
fun prepareDirectory(dir: File): File {
    if (dir.exists()) dir.deleteRecursively()
    dir.mkdirs()
    return dir
}
