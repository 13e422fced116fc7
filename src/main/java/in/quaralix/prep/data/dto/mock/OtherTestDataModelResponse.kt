/*
 * Data class that wraps exactly one non-null OtherTestDataModel.
 */
package `in`.quaralix.prep.data.dto.mock

data class OtherTestDataModelResponse(
    val otherTestDataModelResponse: OtherTestDataModel
)
