/*
 * Wraps one TestSubmitResponse in a data class with value equality.
 */
package `in`.quaralix.prep.data.dto.test

data class TestSubmitSingleModelResponse(val singleExamSubmitDataResponse: TestSubmitResponse)
