package app.adapters;

import app.discuss.binding.PollOptionBinding;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

/**
 * ViewHolder of one poll result row, backed by its PollOptionBinding.
 */
public final class HeaderHolder extends RecyclerView.ViewHolder {

    /**
     * Assigned after construction; null until set.
     */
    public PollOptionBinding binding;

    /**
     * @param view the row view
     */
    public HeaderHolder(final View view) {
        super(view);
    }
}
