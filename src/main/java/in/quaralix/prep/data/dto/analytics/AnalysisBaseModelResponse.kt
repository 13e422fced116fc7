/*
 * Wraps one AnalysisBaseModel as the payload of an analytics response.
 */
package `in`.quaralix.prep.data.dto.analytics

data class AnalysisBaseModelResponse(
	val analysisBaseModel: AnalysisBaseModel
)
