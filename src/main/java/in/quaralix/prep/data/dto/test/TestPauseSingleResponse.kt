/*
 * Wraps one PauseSubmitResponse under the property mockSinglePauseResponse; compares by that
 * value.
 */
package `in`.quaralix.prep.data.dto.test

data class TestPauseSingleResponse(val mockSinglePauseResponse: PauseSubmitResponse)
