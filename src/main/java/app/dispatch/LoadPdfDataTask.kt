/*
 * Loads a PDF's page data into pdfDataLiveData after posting a loading state. Pages
 * LargeDataHandler holds under the same key are reused. Otherwise the repository's content flow
 * for the uri and title is collected by ResourceCollector, which also receives the key.
 */
package app.dispatch

import android.net.Uri
import app.injection.AnalyticsLogger as MessageFormatter
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.pdf.PDFDataResponse
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.pdf.PDFViewModel

internal suspend fun LoadPdfDataTask(
    viewModel: PDFViewModel,
    pdfKey: String,
    uri: Uri,
    pdfTitle: String,
) {
    MessageFormatter.postLoading(null, 1, null, viewModel.pdfDataLiveData)
    // The !! throws if no handler instance exists.
    val pdfData = LargeDataHandler.getInstance()!!
        .currentFlexibleReadData
    // Pages already held in memory for the same PDF are published directly
    if (pdfData != null &&
        pdfData.size > 0 &&
        pdfKey == LargeDataHandler.getInstance()!!.previousFlexiblePdf
    ) {
        viewModel.pdfDataLiveData.postValue(
            Resource.Success(
                PDFDataResponse(
                    LargeDataHandler.getInstance()!!
                        .currentFlexibleReadData
                )
            )
        )
        // Returning here skips the repository read, so cached pages are never requested again.
        return
    }
    viewModel.localRepository.requestPDFContentData(uri, pdfTitle)
        .collect(ResourceCollector(viewModel, pdfKey))
}
