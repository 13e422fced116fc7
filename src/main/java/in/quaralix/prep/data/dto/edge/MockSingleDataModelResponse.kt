/*
 * Wraps one MockSingleDataModel as the single non-null value of a response.
 */
package `in`.quaralix.prep.data.dto.edge

data class MockSingleDataModelResponse(
    val mockSingleDataModelResponse : MockSingleDataModel,
)
