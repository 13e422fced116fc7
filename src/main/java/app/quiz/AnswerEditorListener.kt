/*
 * Submits the typed free-text answer when the keyboard's Done action fires, reading the adapter's
 * flags as they are at that moment.
 */
package app.quiz

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import app.holders.EditTextViewHolder

import `in`.quaralix.prep.data.dto.home.EditextAnswerModel

class AnswerEditorListener(
  val adapter: AnswerAdapter,
  val viewHolder: EditTextViewHolder
) : TextView.OnEditorActionListener {

	override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
		when (actionId) {
			EditorInfo.IME_ACTION_DONE -> {
				val editable = adapter.isEditable
				val qid = adapter.questionId
				val listener = adapter.answerListener
				val editText = viewHolder.editText

				// An editable field also needs canSubmit. In both cases the field is disabled and
				// the text is sent for questionId with the flag true.
				if (editable) {
					if (listener != null && adapter.canSubmit) {
						editText.setEnabled(false)
						val answer = editText.text.toString()
						listener.onAnswerEdited(EditextAnswerModel(qid, answer, true))
					}
				} else {
					if (listener != null) {
						editText.setEnabled(false)
						val answer = editText.text.toString()
						listener.onAnswerEdited(EditextAnswerModel(qid, answer, true))
					}
				}
				// Done counts as handled even when nothing is sent, and other actions return false
				// so their default handling runs.
				return true
			}
		}
		return false
	}
}
