package ui.holder;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.TextView;

import android.widget.ProgressBar;

/**
 * The fields start null after construction and must be assigned before anything reads them.
 */
public final class TextItemViewHolder extends RecyclerView.ViewHolder {

    public ProgressBar menuBinding;
    public TextView titleView;
    /** The star bar and label of a rating row. */
    public android.widget.RatingBar ratingBar;
    public TextView textView;

    public TextItemViewHolder(View view) {
        super(view);
    }

    /** The row's position in its adapter, as the rating listener reads it. */
    public int adapterPosition() {
        return getBindingAdapterPosition();
    }
}
