package app.activityinject

import `in`.quaralix.prep.ui.component.onesignalnotififctionhandler.OneSignalNotificationHandleActivity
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
