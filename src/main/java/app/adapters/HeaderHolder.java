package app.adapters;

import app.tasks.ItemBinding;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

/**
 * ViewHolder backed by ItemBinding.
 */
public final class HeaderHolder extends RecyclerView.ViewHolder {

    /**
     * Assigned after construction; null until set.
     */
    public ItemBinding binding;

    /**
     * @param view the row view
     */
    public HeaderHolder(final View view) {
        super(view);
    }
}
