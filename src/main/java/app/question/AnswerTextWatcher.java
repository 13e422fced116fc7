/*
 * Sends the answer field's full text to the adapter's answer listener after every edit, with the
 * adapter's question id and a false flag, which separates it from the true flag sent when the done
 * action is pressed.
 */
package app.question;

import android.text.Editable;
import android.text.TextWatcher;

import in.quaralix.prep.data.dto.home.EditextAnswerModel;

import listeners.AnswerSubmitListener;
import app.holders.EditTextViewHolder;

// Reports every change of the typed answer as not yet final.
public final class AnswerTextWatcher implements TextWatcher {

    public final QuestionAdapter adapter;
    public final EditTextViewHolder holder;

    public AnswerTextWatcher(QuestionAdapter adapter, EditTextViewHolder editTextViewHolder) {
        this.adapter = adapter;
        holder = editTextViewHolder;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        AnswerSubmitListener interfaceAnswerList = adapter.answerListener;

        // With no listener set, the change is dropped.
        if (interfaceAnswerList != null) {
            interfaceAnswerList.onAnswerEdited(new EditextAnswerModel(adapter.questionId, holder.editText.getText().toString(), false));
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // unused
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // unused
    }

}
