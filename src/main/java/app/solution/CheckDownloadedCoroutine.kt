package app.solution

import android.view.View
import app.datepicker.OnItemViewListener
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.testsection.solution.SolutionModuleActivity

/**
 * Row-tap listener of the options list of a solution question page. With the re-attempt switch on,
 * a tapped option (the typed-answer row aside) is the question's new answer, once per question (the
 * switch clears them): the screen records it and the options show it right or wrong.
 */
class CheckDownloadedCoroutine(val fragment: QuestionFragment) : OnItemViewListener {
    override fun onItemView(position: Int, view: View) {
        val screen = fragment.activity as? SolutionModuleActivity ?: return
        if (!LargeDataHandler.getInstance()!!.isReAttampt() || screen.markedIndexes.contains(fragment.questionIndex)) return
        if (fragment.adapter.getItemViewType(position) == 3) return
        val answer = (position + 1).toString()
        fragment.selectedAnswer = answer
        fragment.listener?.recordAnswer(fragment.questionIndex, position + 1)
        fragment.adapter.setSelectedAnswer(answer)
    }
}
