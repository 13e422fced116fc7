/*
 * Wraps one MockSingleExamDataModel as its single, non-null mockSingleExamDataResponse value.
 */
package `in`.quaralix.prep.data.dto.mocklanding.mocksingleexamdata

data class MockSingleExamDataModelResponse(
    val mockSingleExamDataResponse: MockSingleExamDataModel
)
