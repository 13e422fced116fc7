/*
 * Shows the loading dialog, copies the PDF to a temporary file through the activity, then opens
 * that copy with OpenFileTask on the main thread. Any exception from the copy or the open falls
 * back to ShowOfflineDownloadsTask.
 */
package app.files

import `in`.quaralix.prep.ui.component.ebooksofflinedownloads.EbooksOfflineDownloadsActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fileDownloadCoroutine(activity : EbooksOfflineDownloadsActivity, fileToOpen: File, password : String, title : String, isEncryptedFile : Boolean) {

    try {

        // Posted to the UI thread because openPdfCoroutine starts this function from GlobalScope,
        // off the main thread.
        activity.runOnUiThread(ShowMessageRunnable(activity, 1))

        val tempFIle = activity.copyPdfToTempFile(activity, fileToOpen, password, title)

        withContext(Dispatchers.Main) { OpenFileTask(activity, tempFIle, title, password, isEncryptedFile, null).invokeSuspend(Unit) }
    } catch (e: Exception) {

        e.printStackTrace()

        withContext(Dispatchers.Main) { ShowOfflineDownloadsTask(activity, null).invokeSuspend(Unit) }
    }
}
