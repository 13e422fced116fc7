/*
 * Holds a list of Any, so element types go unchecked at compile time.
 */
package `in`.quaralix.prep.data.dto.mock

data class MockTestSectionModelResponse(
    val mockTestSectionList: List<Any>
)
