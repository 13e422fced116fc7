package app.dispatch

import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Prepares a local copy of the PDF and opens it on the main thread;
 * any failure is printed and reported on the main thread.
 */
suspend fun HighlightsFragment.PdfDownloadJob(
    file: File,
    password: String?,
    title: String,
    showPicker: Boolean,
) {
    try {
        // The message is posted to the UI thread because this job may run off the main thread, as
        // when launched from GlobalScope.
        requireActivity().runOnUiThread(ShowMessageRunnable(this, 1))
        val tempFile = createTempPdfCopy(requireContext(), file, password, title)
        withContext(Dispatchers.Main) {
            (FileOpenJob(this@PdfDownloadJob, tempFile, title, password, showPicker, null) as suspend CoroutineScope.() -> Unit)(this)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // Failure feedback touches views, so it is switched to the main thread like the success
        // path.
        withContext(Dispatchers.Main) {
            (ReloadJob(this@PdfDownloadJob, null) as suspend CoroutineScope.() -> Unit)(this)
        }
    }
}
