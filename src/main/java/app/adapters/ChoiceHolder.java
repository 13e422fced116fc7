package app.adapters;

import app.scroll.RecyclerViewHolderBase;
import app.ui3.ComponentHolder;

import android.view.View;

/**
 * ViewHolder backed by {@link ComponentHolder}.
 */
public final class ChoiceHolder extends RecyclerViewHolderBase {

    /**
     * Binding is assigned after construction and is null until then.
     */
    public ComponentHolder binding;

    /**
     * @param itemView the row view
     */
    public ChoiceHolder(final View itemView) {
        // Passes the row view to the base holder.
        super(itemView);
    }
}
