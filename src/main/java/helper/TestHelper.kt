package helper

import `in`.quaralix.prep.data.dto.test.PauseTestInfo
import `in`.quaralix.prep.data.dto.test.SectionKeyValue
import `in`.quaralix.prep.data.dto.test.SubmitTestInfo
import `in`.quaralix.prep.data.dto.test.TestAppModel
import `in`.quaralix.prep.data.dto.test.TestDialogInfo
import java.util.TreeMap

/**
 * Builds what a running test sends to the server from its questions: per question id the answer
 * ("o": the chosen option's number counted from 1, or the typed answer, empty when unanswered) and the time
 * sessions spent on it ("t"); the pause payload also keeps the mark-for-review state ("s", "11" when marked),
 * as TestDataManipulation reads them back at resume.
 */
class TestHelper private constructor() {

    private fun answerOf(question: TestAppModel): String = when {
        question.selectionOption != -1 -> (question.selectionOption + 1).toString()
        !question.editAnswer.isNullOrBlank() -> question.editAnswer
        else -> ""
    }

    /** The pause payload, in question order. */
    fun buildAnswerMap(list: List<TestAppModel>): MutableMap<String?, PauseTestInfo> {
        val map = LinkedHashMap<String?, PauseTestInfo>()
        for (question in list) {
            map[question.questionId] = PauseTestInfo(
                question.questionId, answerOf(question), question.allSessionData, if (question.isFavorite) "11" else "0"
            )
        }
        return map
    }

    /**
     * The submit payload with its counts: one TestDialogInfo (attempted, marked, unattempted and
     * the answers by question id).
     */
    fun buildSubmitInfo(list: List<TestAppModel>): List<Any> {
        val map = LinkedHashMap<String, SubmitTestInfo>()
        var attempted = 0
        var marked = 0
        for (question in list) {
            val answer = answerOf(question)
            if (answer.isNotEmpty()) attempted++
            if (question.isFavorite) marked++
            map[question.questionId ?: question.questionIndex.toString()] =
                SubmitTestInfo(question.questionId, answer, question.allSessionData)
        }
        return listOf(TestDialogInfo(attempted, marked, list.size - attempted, map))
    }

    /** The position of the section named [marks] in the section map, or 0 when it is not there. */
    fun findSectionIndex(marks: String?, sectionMap: TreeMap<Int, SectionKeyValue>): Int =
        sectionMap.entries.firstOrNull { it.value.key == marks }?.key ?: 0

    companion object {
        private var instance: TestHelper? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): TestHelper = instance ?: TestHelper().also { instance = it }
    }
}
