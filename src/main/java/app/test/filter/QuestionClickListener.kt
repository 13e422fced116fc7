package app.test.filter

import android.view.View

/** A tap on a question of the palette (kind 0 grid cell, 1 list row) jumps to that question. */
class QuestionClickListener(
    private val adapter: TestQuestionAdapter,
    private val position: Int,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.onQuestionSelected(position)
    }
}
