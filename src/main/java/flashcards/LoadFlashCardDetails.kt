/*
 * Marks the result as loading with string2, then collects the repository's flash card detail flow
 * into a FrameTask built with 0.
 */
package flashcards

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.flashcards.FlashCardsViewModel

internal suspend fun FlashCardsViewModel.loadFlashCardDetails(
    string: String,
    string2: String,
) {
    resultLiveData.value= Resource.LoadingInstance(string2)
    dataRepository.getFlashCardDetails(string,string2)
        .collect(FrameTask(this,0))
}
