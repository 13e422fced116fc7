package app.adapters;

import app.tasks.ItemBinding;

import app.scroll.RecyclerViewHolderBase;

import android.view.View;

/**
 * ViewHolder backed by ItemBinding.
 */
public final class HeaderHolder extends RecyclerViewHolderBase {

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
