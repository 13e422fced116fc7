/*
 * Publishes a loading state, rescans the downloaded PDFs on the IO dispatcher, then publishes the
 * cached list or an error to ebooksLiveData. scanDownloadedFilesCoroutine refills
 * model.cachedEbooks, and its Boolean result decides between error and success. The setValue calls
 * need the caller to be on the main thread, because withContext hands control back to the caller's
 * dispatcher.
 */
package app.files

import android.content.Context
import app.injection.AnalyticsLogger
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.ebooksofflinedownloads.OfflineEbooksModel
import `in`.quaralix.prep.data.dto.ebooksofflinedownloads.OfflineEbooksModelResponse
import `in`.quaralix.prep.ui.component.ebooksofflinedownloads.EbooksOfflineDownloadsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadOfflineEbooksCoroutine(model: EbooksOfflineDownloadsViewModel, context: Context, section : String, isConnected : Boolean) {

    AnalyticsLogger.postLoading(null, 1, null, model.ebooksLiveData)

    val isListFull = withContext(Dispatchers.IO) {

        scanDownloadedFilesCoroutine(
            model = model,
            section = section,
            context = context
        )

    }

    try {

        // An error is posted only for the root listing. With section "" and no Documents folder,
        // the scan returns false and DataError(400) is posted; with a named section and no folder,
        // an empty success is posted.
        if (!isListFull && section.length <= 0) {

            model.ebooksLiveData.setValue(Resource.DataError(400))

        } else {

            val ebookData = OfflineEbooksModel()
            ebookData.offlineDownloads = model.cachedEbooks.filterNotNull()


            // The two branches differ only in the Resource type; the connected case carries the
            // "cache" tag.
            if (isConnected) {

                val response = OfflineEbooksModelResponse(ebookData)
                model.ebooksLiveData.setValue(Resource.SuccessInstance(ebookData, "cache"))

            } else {

                val response = OfflineEbooksModelResponse(ebookData)
                model.ebooksLiveData.setValue(Resource.Success(ebookData))

            }

        }

    }
    catch (e: Exception) {

        e.printStackTrace()

        model.ebooksLiveData.setValue(Resource.DataError(400))
    }

}
