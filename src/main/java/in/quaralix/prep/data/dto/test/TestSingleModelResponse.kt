/*
 * Wraps one TestResponseModel under the property mockSingleExamDataResponse; compares by that
 * value.
 */
package `in`.quaralix.prep.data.dto.test

data class TestSingleModelResponse(val mockSingleExamDataResponse: TestResponseModel)
