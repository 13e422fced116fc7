package app.loaders

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.flashcards.FlashCardsViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Loads one month's flash cards from [url]: a loading state first, then each result of the
 * request, all posted to the model's resultLiveData.
 */
class FlashCardsDetailsCoroutine(
    private val viewModel: FlashCardsViewModel,
    private val month: String,
    private val url: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.resultLiveData.postValue(Resource.Loading())
        viewModel.dataRepository.getFlashCardDetails(url, month).collect {
            viewModel.resultLiveData.postValue(it)
        }
    }
}
