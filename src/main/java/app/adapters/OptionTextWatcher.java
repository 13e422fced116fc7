/*
 * Writes every edit of one option field back into the OptionAdapter's list, at the row index fixed
 * when the watcher was created. For the row at maxOptions - 1, it also clears the poll's chosen
 * answer and scrolls the poll list. The adapter's callback must be a CreatePostBase, or the casts
 * throw ClassCastException.
 */
package app.adapters;

import android.text.Editable;
import android.text.TextWatcher;

import in.quaralix.prep.ui.component.discuss.CreatePostBase;

import java.util.ArrayList;

public final class OptionTextWatcher implements TextWatcher {
    public final OptionAdapter adapter;
    public final int position;

    public OptionTextWatcher(final OptionAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int afta) {
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
    }

    @Override
    public void afterTextChanged(final Editable s) {
        // Every edit is written back, whichever row was bound last.
        final ArrayList costumOptions = adapter.options;
        // The write happens only when position is inside the list, so a shorter list is left
        // unchanged instead of throwing.
        if (costumOptions.size() > position) {
            costumOptions.set(position, s.toString());
            ((CreatePostBase) adapter.callback).options = costumOptions;
        }
        // Editing this row resets both the base's selectedAnswer and the poll adapter's selection
        // to -1, refreshes every poll row, then scrolls to the last option.
        if (position == adapter.maxOptions - 1) {
            final CreatePostBase base = (CreatePostBase) adapter.callback;
            base.selectedAnswer = -1;
            final MixedListAdapter pollOptionAdapter = base.pollAdapter;
            pollOptionAdapter.selection = -1;
            pollOptionAdapter.notifyDataSetChanged();
            base.pollOptionsRecycler.smoothScrollToPosition(base.options.size() - 1);
        }
    }
}
