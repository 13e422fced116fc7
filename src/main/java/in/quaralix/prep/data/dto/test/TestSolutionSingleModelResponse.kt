/*
 * Wraps one TestResponseModel under the property testResponseModel; compares by that value.
 */
package `in`.quaralix.prep.data.dto.test

data class TestSolutionSingleModelResponse(val testResponseModel: TestResponseModel)
