package listeners

import `in`.quaralix.prep.data.dto.home.EditextAnswerModel

/**
 * Receives what a typed-answer question reports (QuestionAdapter's answer field): the text so far,
 * and whether it was submitted. keepState tells whether the page keeps its views across pages.
 */
interface AnswerSubmitListener {
    fun onAnswerEdited(model: EditextAnswerModel)

    val keepState: Boolean
        get() = false
}
