package app.loaders

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.flashcards.FlashCardsViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Loads one month's flash cards from [url]: a loading state first, then each result of the
 * request, all given to the model's resultLiveData under [month].
 */
class FlashCardsDetailsCoroutine(
    private val viewModel: FlashCardsViewModel,
    private val month: String,
    private val url: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.resultLiveData.value = Resource.LoadingInstance(month)
        // each day's page shares this model: a state names its day, and is set (not posted) so none is dropped
        viewModel.dataRepository.getFlashCardDetails(url, month).collect {
            viewModel.resultLiveData.value = if (it is Resource.Success) Resource.SuccessInstance<Any>(it.data!!, month) else Resource.DataErrorInstance(it.errorCode ?: -1, month)
        }
    }
}
