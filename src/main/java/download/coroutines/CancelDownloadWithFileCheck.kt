/*
 * Checks whether a file has content on the caller's dispatcher, then runs the cancellation on the
 * main thread with that result, so a file without content leaves the download untouched.
 */
package download.coroutines

import `in`.quaralix.prep.data.dto.downloadvideo.DownloadItem
import `in`.quaralix.prep.ui.component.playerview.download.service.DownloadService
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import textutil.hasContent

suspend fun cancelDownloadWithFileCheck (
    file             : File,
    svc              : DownloadService,
    item             : DownloadItem,
    fromActiveState  : Boolean
) {
    val cancelled = file.hasContent()

    // Service and queue state are changed only on the main dispatcher.
    withContext(Dispatchers.Main) {
        cancelDownloadCoroutine(
            cancelled = cancelled,
            svc       = svc,
            item      = item,
            fromIdle  = fromActiveState
        )
    }
}
