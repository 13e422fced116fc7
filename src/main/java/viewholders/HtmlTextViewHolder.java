package viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.quaralix.prep.R;
import in.quaralix.prep.views.htmltexview.RamzHtmlTextView;

/**
 * Holder of a plain text row: its label, the text as plain HTML, and the same text as rich HTML.
 */
public final class HtmlTextViewHolder extends RecyclerView.ViewHolder {
    public final TextView labelView;
    public final TextView textView;
    public final RamzHtmlTextView htmlTextView;

    public HtmlTextViewHolder(View view) {
        super(view);
        labelView = view.findViewById(R.id.id_05fb);
        textView = view.findViewById(R.id.id_0097);
        htmlTextView = view.findViewById(R.id.id_037d);
    }
}
