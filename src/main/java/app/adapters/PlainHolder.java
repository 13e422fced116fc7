package app.adapters;

import androidx.recyclerview.widget.RecyclerView;
import app.cache.PlainBinding;

import android.view.View;

/**
 * ViewHolder backed by {@link PlainBinding}.
 */
public final class PlainHolder extends RecyclerView.ViewHolder {

    /**
     * Binding is assigned after construction and is null until then.
     */
    public PlainBinding binding;

    /**
     * @param itemView the row view
     */
    public PlainHolder(final View itemView) {
        // Passes the row view to the base holder.
        super(itemView);
    }
}
