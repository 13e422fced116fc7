package app.auth

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.galnetec.FreeEbooksModelResponse
import `in`.quaralix.prep.ui.component.ebookdownloads.EbookDownloadsViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects a request into a screen's state. Kind 4: each result of the e-book list request is
 * posted to the e-book screen's ebooksLiveData, unwrapped to the list model it carries.
 */
class ModelAction(private val viewModel: EbookDownloadsViewModel, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val result = value as Resource<*>
        viewModel.ebooksLiveData.postValue(
            when (result) {
                is Resource.Success<*> -> Resource.Success((result.data as FreeEbooksModelResponse).freeEbooksModel)
                is Resource.DataError<*> -> Resource.DataError(result.errorCode ?: -1)
                else -> Resource.Loading()
            }
        )
    }
}
