/*
 * Clears datesLiveData, then collects the repository's month flow for string into a FrameTask
 * built with 1.
 */
package flashcards

import `in`.quaralix.prep.ui.component.flashcards.FlashCardsViewModel

internal suspend fun FlashCardsViewModel.loadFlashCardMonths(
    string: String,
) {
    datesLiveData.reset()
    dataRepository.getFlashCardMonths(string)
            .collect(FrameTask(this,1))
}
