/*
 * Data class that wraps a single non-null MockDataModel.
 */
package `in`.quaralix.prep.data.dto.mock

data class MockDataModelResponse(
    val mockDataModelResponse: MockDataModel
)
