/*
 * Data class that wraps one non-null SubmitQuizResponse and compares by value.
 */
package `in`.quaralix.prep.skholar.data.models.zenranix

import `in`.quaralix.prep.skholar.data.models.SubmitQuizResponse

data class SubmitQuizModelResponse(
    val submitQuizResponse: SubmitQuizResponse
)
