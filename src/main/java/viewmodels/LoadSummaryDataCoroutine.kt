package viewmodels

import app.base.BaseViewModel
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.brinerex.BrineRexViewModel
import kotlinx.coroutines.CoroutineScope
import okhttp3.MultipartBody

/**
 * Sends the recording (or, with no audioPart, just asks for the summary) to url and posts each
 * result into the view model's summaryLiveData: loading first, then the summary or the error code.
 */
class LoadSummaryDataCoroutine(
    val viewModel: BaseViewModel,
    val url: String,
    val audioPart: MultipartBody.Part?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val model = viewModel as BrineRexViewModel
        model.summaryLiveData.postValue(Resource.Loading())
        model.dataRepository.uploadSkvSummary(url, audioPart).collect { resource ->
            val response = resource.data
            model.summaryLiveData.postValue(
                if (response != null) Resource.Success(response.skvSummaryModelResponse)
                else Resource.DataError(resource.errorCode ?: -1)
            )
        }
    }
}
