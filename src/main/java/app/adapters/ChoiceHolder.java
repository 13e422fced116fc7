package app.adapters;

import androidx.recyclerview.widget.RecyclerView;
import app.ui3.ComponentHolder;

import android.view.View;

/**
 * ViewHolder backed by {@link ComponentHolder}.
 */
public final class ChoiceHolder extends RecyclerView.ViewHolder {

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
