/*
 * Wraps a single AssertBaseModel value in one response object.
 */
package `in`.quaralix.prep.data.dto.alvenix

data class AssertBaseModelResponse(
    val assertBaseModel: AssertBaseModel
)
