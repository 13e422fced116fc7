/*
 * Checks on the caller's dispatcher whether an item's download directory has content, then reports
 * the result to onDownloadDirectoryChecked on the main thread.
 */
package download.coroutines

import `in`.quaralix.prep.data.dto.downloadvideo.DownloadItem
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import textutil.hasContent

suspend fun downloadDirectoryCheck (
    item: DownloadItem,
) {
    val hasContent = File(item.downloadDir.toURI()).hasContent()

    withContext(Dispatchers.Main) {
        onDownloadDirectoryChecked(hasContent)
    }

}
