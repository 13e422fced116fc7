/*
 * Wraps a list of CurrentAffairsItemDetailsModel entries, each holding one news item.
 */
package `in`.quaralix.prep.data.dto.currentaffairs

data class CurrentAffairsItemDetailModelResponse(
    val currentAffairsItemDetailsModelResponse: List<CurrentAffairsItemDetailsModel>
)
