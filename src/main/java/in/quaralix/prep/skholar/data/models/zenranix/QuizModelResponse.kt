/*
 * Data class that wraps one non-null QuizModel and compares by value.
 */
package `in`.quaralix.prep.skholar.data.models.zenranix

import `in`.quaralix.prep.skholar.data.models.QuizModel

data class QuizModelResponse(
    val quizModel: QuizModel
)
