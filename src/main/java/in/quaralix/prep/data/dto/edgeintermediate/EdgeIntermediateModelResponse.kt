/*
 * Wraps one non-null EdgeIntermediateModel in a single-property data class.
 */
package `in`.quaralix.prep.data.dto.edgeintermediate

data class EdgeIntermediateModelResponse(
  val edgeIntermediateModel : EdgeIntermediateModel
)
