/*
 * Data class that wraps one non-null QuizDatesModel and compares by value.
 */
package `in`.quaralix.prep.skholar.data.models.zenranix

import `in`.quaralix.prep.skholar.data.models.QuizDatesModel

data class QuizDatesModelResponse(
    val quizDatesModel: QuizDatesModel
)
