/*
 * Shows an editable list of up to twelve answer options, each row with a letter label, a text
 * field and a remove icon. onCreateViewHolder builds each row, and onBindViewHolder fills it and
 * attaches an OptionTextWatcher, so typing writes back into the options list the caller passed in.
 * The adapter keeps that list itself, not a copy, so its watchers and the editor callback all work
 * on one shared list. selectedPosition chooses the row whose field takes focus on bind.
 */
package app.adapters;

import androidx.viewbinding.ViewBindings;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView;
import callbacks.PostEditorCallback;
import app.discuss.ViewClickListener;
import in.quaralix.prep.data.remote.EnumMappers;

import android.content.Context;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class OptionAdapter extends RecyclerView.Adapter {
    public final ArrayList options;
    /**
     * getSelectedAnswer returns this value and setSelectedAnswer replaces it, and
     * OptionTextWatcher compares it against its row index plus one; it starts as the constructor's
     * maxOptions argument.
     */
    public int maxOptions;
    public final PostEditorCallback callback;
    /**
     * Row whose field takes focus on bind; -1 matches no row, so nothing is focused until a caller
     * sets it.
     */
    public int selectedPosition;
    /**
     * Every bind overwrites this, so it describes only the row bound most recently: true when that
     * row is the last option.
     */
    public boolean lastFilled;
    /**
     * Twelve letters, one per row; getItemCount never reports more than twelve rows, so indices 0
     * to 11 cover every row that gets bound.
     */
    public final String[] optionLabels;

    /**
     * The caller's list is stored as given, so edits made through the watchers show up in that
     * same list.
     */
    public OptionAdapter(final Context context, final ArrayList options, final int maxOptions, final PostEditorCallback callback) {
        this.selectedPosition = -1;
        this.lastFilled      = false;
        this.optionLabels    = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L"};
        this.options         = options;
        this.maxOptions     = maxOptions;
        this.callback = callback;
        LayoutInflater.from(context);
    }

    /** The chosen correct answer, as passed in at construction (kept in maxOptions). */
    public int getSelectedAnswer() {
        return maxOptions;
    }

    public void setSelectedAnswer(int selectedAnswer) {
        this.maxOptions = selectedAnswer;
    }

    @Override
    public int getItemCount() {
        // Caps the count at twelve to match optionLabels: 3 options give 3 rows, 15 give 12, and a
        // null list gives 0.
        return (this.options != null && this.options.size() < 12) ? this.options.size() : ((this.options == null) ? 0 : 12);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final android.view.ViewGroup parentView, final int viewType) {
        // The parent handed to onCreateViewHolder is always the RecyclerView itself.
        final RecyclerView parent = (RecyclerView) parentView;
        final View root = EnumMappers.inflateView(parent, 2131558575, parent, false);
        // missingId follows the view being looked up, so the exception below names the first one
        // that is absent.
        int missingId = 2131362086;
        final EditText input = (EditText) ViewBindings.findChildViewById(root, 2131362086);
        if (input != null) {
            missingId = 2131362087;
            final ImageView removeIcon = (ImageView) ViewBindings.findChildViewById(root, 2131362087);
            if (removeIcon != null) {
                missingId = 2131362088;
                final TextView label = (TextView) ViewBindings.findChildViewById(root, 2131362088);
                if (label != null) {
                    final RelativeLayout layout = (RelativeLayout) root;
                    final com.google.firebase.messaging.k_2 b =
                            new com.google.firebase.messaging.k_2(layout, input, removeIcon, label, 4);
                    final OptionHolder holder = new OptionHolder(layout);
                    holder.binding = b;
                    // Plain single-line text in which sentences start with a capital letter.
                    input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                    input.setSingleLine();
                    return holder;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final OptionHolder answerHolder = (OptionHolder) holder;
        // Uses the holder's own position rather than the position argument.
        final int currentPosition = answerHolder.getPosition();
        if (currentPosition > 11) return;   // only 12 option labels exist
        // Example: with 4 options, binding row 3 sets lastFilled to true and binding row 2 sets it
        // to false.
        lastFilled = (currentPosition >= options.size() - 1);

        final com.google.firebase.messaging.k_2 b = answerHolder.binding;
        ((TextView) b.Q).setText(optionLabels[currentPosition]);
        // The hint is one-based, so row 0 shows Option 1.
        final String optionName = "Option " + (currentPosition + 1);
        final EditText input = (EditText) b.O;
        input.setHint(optionName);

        // Removing the previous watcher before setText stops it from writing this row's text into
        // the position it was bound to before. The new watcher is added only after setText, so
        // filling the field does not trigger it either.
        final Object oldWatcher = input.getTag();
        if (oldWatcher instanceof TextWatcher) {
            input.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        if (!((String) options.get(currentPosition)).equals("")) {
            input.setText((CharSequence) options.get(currentPosition));
        } else {
            input.setText("");
        }
        // The watcher from an earlier bind is removed above, so a recycled field carries only the
        // watcher for its current position.
        final TextWatcher watcher = new OptionTextWatcher(this, currentPosition);
        // The watcher is kept in the tag so the next bind of this field can find it and remove it.
        input.addTextChangedListener(watcher);
        input.setTag(watcher);
        final ImageView removeIcon = (ImageView) b.P;
        // Only the last row offers removal, and only from the third row on: with 3 options row 2
        // shows the icon, and with 2 options no row does.
        if (currentPosition > 1 && currentPosition == options.size() - 1) {
            removeIcon.setVisibility(View.VISIBLE);
            removeIcon.setOnClickListener(new ViewClickListener(this, 5));
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so the rows stay aligned.
            removeIcon.setVisibility(View.INVISIBLE);
        }
        if (currentPosition == selectedPosition) {
            input.requestFocus();
        }
    }
}
