package coroutineutil

import android.net.Uri

/**
 * Stand-in for the file loader's result callback (the loader library is not served; see
 * loader.BackgroundFileLoader): told once per load with the error or the saved file's uri, then
 * cleaned up.
 */
abstract class FileResultCallback {
    abstract fun onFileResult(error: Exception?, uri: Uri?, fileNameHint: String?)

    open fun cleanUp() {
    }
}
