package app.config

import android.net.Uri
import coroutineutil.FileResultCallback
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.File

/**
 * Starts the follow-up coroutine after a file result when uploading is enabled.
 */
class FileLoadCallback(val path: String?, val uploadEnabled: Boolean) : FileResultCallback() {
    val deleteOnClose = false

    override fun onFileResult(
        error: Exception?,
        uri: Uri?,
        fileNameHint: String?
    ) {
        val text = uri.toString()
        // A null uri throws here, before the error is even printed.
        val filePath = uri!!.path
        File(filePath!!).length()
        error?.printStackTrace()
        // Runs only on success; GlobalScope outlives the caller, so the work is not cancelled with
        // it.
        if (error == null && uploadEnabled) {
            GlobalScope.launch {
                FileDownloadCoroutine(uri, fileNameHint, uploadEnabled)
            }
        }
    }

    /**
     * Both branches do the same thing, so deleteOnClose has no effect.
     */
    override fun cleanUp() {
        if (deleteOnClose) {
            if (path != null) {
                DownloadPath.normalize(path)
            }
        } else if (path != null) {
            DownloadPath.normalize(path)
        }
    }
}
