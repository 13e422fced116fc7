/*
 * Wraps one CurrentAffairsModel, the holder of news dates and rating position.
 */
package `in`.quaralix.prep.data.dto.currentaffairs

data class CurrentAffairsModelResponse(
    val currentAffairsModelResponse: CurrentAffairsModel
)
