/*
 * Wraps one TestSubmitResponse under the property gkTestSubmit; compares by that value.
 */
package `in`.quaralix.prep.data.dto.test

data class GkTestSingleModelResponse(val gkTestSubmit: TestSubmitResponse)
