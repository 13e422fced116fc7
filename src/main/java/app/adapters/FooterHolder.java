package app.adapters;

import app.tasks.ItemBinding;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

/**
 * ViewHolder backed by {@link ItemBinding}.
 */
public final class FooterHolder extends RecyclerView.ViewHolder {

    /**
     * Binding is assigned after construction and is null until then.
     */
    public ItemBinding binding;

    /**
     * @param view the row view
     */
    public FooterHolder(final View view) {
        // Passes the row view to the base holder.
        super(view);
    }
}
