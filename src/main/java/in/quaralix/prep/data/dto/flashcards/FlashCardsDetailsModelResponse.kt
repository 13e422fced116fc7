/*
 * Response wrapper holding exactly one non-null FlashCardsModel as its payload.
 */
package `in`.quaralix.prep.data.dto.flashcards

data class FlashCardsDetailsModelResponse(
    val flashCardsModel:FlashCardsModel
)
