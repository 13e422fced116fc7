/*
 * Shows a message on the UI thread, resolves the target file into the cache directory, then hands
 * it to GamingPresetSelector on the main dispatcher; any exception is printed and RotationListener
 * runs on main instead.
 */
package app.pdf

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class DownloadFileCoroutine(
    val activity: EbookDownloadsFragment,
    val file: File,
    val password: String,
    val fileName: String,
    val isMuPdf: Boolean
) {

    suspend operator fun invoke() {
        try {
            activity.hostActivity().runOnUiThread(MessageRunnable(activity,1))
            // This runs on the caller's dispatcher; when launched from OpenPdfCoroutine that is
            // Dispatchers.Default, through GlobalScope.
            val targetFile = activity.resolveFile(
                activity.cacheDirectory(),
                file,
                password,
                fileName
            )

            withContext(Dispatchers.Main) {
                GamingPresetSelector(activity, targetFile, fileName, password, isMuPdf)()
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
            withContext(Dispatchers.Main) {
                RotationListener(activity)()
            }
        }
    }
}
