/*
 * Requests one page of a PDF by uri, page number and title, posting a loading state to
 * singlePageLiveData before the repository flow is collected.
 */
package app.dispatch

import android.net.Uri
import app.injection.AnalyticsLogger as MessageFormatter
import `in`.quaralix.prep.ui.component.pdf.PDFViewModel

internal suspend fun LoadSinglePageTask(
    viewModel: PDFViewModel,
    uri: Uri,
    pageNumber: Int,
    pdfTitle: String,
) {
    MessageFormatter.postLoading(null, 1, null, viewModel.singlePageLiveData)
    // Each emission is handed to ResourceUpdateCallback with mode 5.
    viewModel.localRepository.requestSinglePagePDFContentData(uri, pageNumber, pdfTitle)
        .collect(ResourceUpdateCallback(viewModel, 5))
}
