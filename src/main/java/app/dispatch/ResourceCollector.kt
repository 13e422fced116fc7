package app.dispatch

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.pdf.PDFDataResponse
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.pdf.PDFViewModel
import kotlinx.coroutines.flow.FlowCollector

/** Publishes the loaded PDF resource and caches its response list under the given path. */
internal class ResourceCollector(private val viewModel: PDFViewModel, private val absPath: String) : FlowCollector<Resource<*>> {
    /**
     * Throws if data is null or not a PDFDataResponse, or if the handler is missing; LiveData is
     * updated before caching.
     */
    override suspend fun emit(value: Resource<*>) { viewModel.resourceLiveData.postValue(value); LargeDataHandler.getInstance()!!.setCurrentFlexibleReadData((value.data!! as PDFDataResponse).responseList, "" + absPath) }
}
