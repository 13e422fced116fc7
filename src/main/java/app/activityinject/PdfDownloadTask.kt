package app.activityinject

import `in`.quaralix.prep.ui.component.onesignalnotififctionhandler.OneSignalNotificationHandleActivity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.widget.Toast
import androidx.core.content.FileProvider
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Extracts the PDF and opens it on the main thread; any failure goes to the error handler there. */
suspend fun pdfDownloadTask(
    activity: OneSignalNotificationHandleActivity,
    tmpFile: File,
    fileNameNew: String,
    pdfTitle: String,
    fromDB: Boolean,
) {
    try {
        val newPdf = OneSignalNotificationHandleActivity.extractPdfToTempFile(
            activity, activity, tmpFile, fileNameNew, pdfTitle,
        )
        withContext(Dispatchers.Main) {
            openFileCoroutine(activity, newPdf, pdfTitle, fileNameNew, fromDB)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        withContext(Dispatchers.Main) {
            handleNotificationCoroutine(activity)
        }
    }
}

/** Opens the extracted copy in an external PDF viewer and closes this screen. */
private fun openFileCoroutine(
    activity: OneSignalNotificationHandleActivity,
    pdfFile: File,
    pdfTitle: String,
    fileNameNew: String,
    fromDB: Boolean,
) {
    activity.dismissDialog()
    try {
        val uri = FileProvider.getUriForFile(activity, "in.quaralix.jaiib.fileprovider2", pdfFile)
        val viewIntent = Intent(Intent.ACTION_VIEW)
        viewIntent.setDataAndType(uri, "application/pdf")
        viewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(viewIntent)
        activity.finish()
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
        Toast.makeText(activity, "There is no applications available", Toast.LENGTH_SHORT).show()
    }
}

/** The extraction failed: only the progress dialog is closed. */
private fun handleNotificationCoroutine(activity: OneSignalNotificationHandleActivity) {
    activity.dismissDialog()
}
