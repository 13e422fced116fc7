/*
 * Wraps one SkvSummaryModel under the unannotated key skvSummaryModelResponse.
 */
package `in`.quaralix.prep.data.dto.spokenenglishsummary

data class SkvSummaryModelResponse(val skvSummaryModelResponse: SkvSummaryModel)
