/*
 * Wraps one MockExamsModel as its single, non-null mockExamsResponse value.
 */
package `in`.quaralix.prep.data.dto.mocklanding.mockexams

data class MockExamsModelResponse(
    val mockExamsResponse: MockExamsModel
)
