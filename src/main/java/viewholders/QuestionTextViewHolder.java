package viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.quaralix.prep.views.htmltexview.RamzHtmlTextView;

/**
 * Holder of a question text row; the adapter looks up and sets its views.
 */
public final class QuestionTextViewHolder extends RecyclerView.ViewHolder {
    public TextView labelView;
    public TextView textView;
    public RamzHtmlTextView htmlTextView;

    public QuestionTextViewHolder(View view) {
        super(view);
    }
}
