package ui.holder;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.TextView;

import app.menu.MenuItemHolder;

/**
 * The fields start null after construction and must be assigned before anything reads them.
 */
public final class TextItemViewHolder extends RecyclerView.ViewHolder {

    public MenuItemHolder menuBinding;
    public TextView titleView;
    /** The star bar and label of a rating row. */
    public android.widget.RatingBar ratingBar;
    public TextView textView;

    public TextItemViewHolder(View view) {
        super(view);
    }
}
