/*
 * Turns the keyboard's done action on the answer field into a final answer: on IME_ACTION_DONE it
 * reads the holder's current text and passes it to the adapter's answer listener, with the
 * adapter's question id and a true flag.
 */
package app.question;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import in.quaralix.prep.data.dto.home.EditextAnswerModel;

import listeners.AnswerSubmitListener;
import app.holders.EditTextViewHolder;

// Reports the typed answer as final when the keyboard's done action is pressed.
public final class AnswerEditorActionListener implements TextView.OnEditorActionListener {

    public final QuestionAdapter adapter;
    public final EditTextViewHolder holder;

    public AnswerEditorActionListener(QuestionAdapter adapter, EditTextViewHolder editTextViewHolder) {
        this.adapter = adapter;
        holder = editTextViewHolder;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
        // Returning true consumes the done action; any other action id returns false, so the
        // default handling still runs.
        if (id == EditorInfo.IME_ACTION_DONE) {
            AnswerSubmitListener interfaceAnswerList = adapter.answerListener;

            // The listener is read from the adapter on each press; if it is null, nothing is
            // reported but the action is still consumed.
            if (interfaceAnswerList != null) {
                interfaceAnswerList.onAnswerEdited(new EditextAnswerModel(adapter.questionId, holder.editText.getText().toString(), true));
            }
            return true;
        }
        return false;
    }

}
