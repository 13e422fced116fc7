package app.dispatch

import app.injection.AnalyticsLogger as MessageFormatter
import `in`.quaralix.prep.ui.component.pdf.PDFViewModel

internal suspend fun LoadAnnotationsTask(viewModel: PDFViewModel, pdfId: Long) {
    // Annotations are marked loading first; results arrive through ResourceUpdateCallback with mode 8.
    MessageFormatter.postLoading(null, 1, null, viewModel.annotationsLiveData)
    viewModel.localRepository.getAllAnnotations(pdfId)
        ?.collect(ResourceUpdateCallback(viewModel, 8))
}
