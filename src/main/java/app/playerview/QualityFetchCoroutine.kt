/*
 * Runs QualityFetchCall on the IO dispatcher for the given URL. Its results go to
 * DownloadResultHandler mode 1 (the list) and mode 2 (the error). Any exception thrown here,
 * including from a null activeUrl, shows a toast and hides the picker's loader.
 */
package app.playerview

import android.widget.Toast
import app.videodownload.ui.QualityFetchCall
import `in`.quaralix.prep.ui.component.playerview.NativeVideoPlayerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun QualityFetchCoroutine(
    self: NativeVideoPlayerActivity,
    activeUrl: String?,
    filename: String?
) {
    try {
        withContext(Dispatchers.IO) {
            QualityFetchCall(
                activeUrl!!,
                filename,
                self.originCourseId,
                0,
                self.downloader,
                DownloadResultHandler(self, 1),
                DownloadResultHandler(self, 2)
            )
        }
    } catch (e: Exception) {
        Toast.makeText(self.applicationContext, "Error during fetch: ${e.message}", Toast.LENGTH_LONG).show()
        self.videoListAdapter?.hideLoader()
    }
}
