package app.solution

import android.view.View
import app.datepicker.OnItemViewListener

/**
 * Row-tap listener of the options list of a solution question page. As on the test page, option
 * taps are handled by AnswerAdapter, which calls back through AnswerSubmitListener, so the list
 * itself does nothing more on a tap.
 */
class CheckDownloadedCoroutine(val fragment: QuestionFragment) : OnItemViewListener {
    override fun onItemView(position: Int, view: View) {
    }
}
