/*
 * Wraps one QuizOnDateModel under the property currentAffairsTestResponse.
 */
package `in`.quaralix.prep.data.dto.currentaffairs

data class CurrentAffairsQuestOnDateModelResponse(
    val currentAffairsTestResponse: QuizOnDateModel
)
