package app.analytics.viewholders;

import app.tasks.ItemBinding;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.widget.RelativeLayout;

/**
 * Row backed by ItemBinding, and the root must be a RelativeLayout or the cast throws.
 */
public final class NavigationViewHolder extends ViewHolder {

    public final ItemBinding binding;

    public NavigationViewHolder(ItemBinding itemBinding) {
        super((RelativeLayout) itemBinding.root);
        this.binding = itemBinding;
    }

    /**
     * Returns the same object as the public binding field.
     */
    public final ItemBinding getBinding() {
        return this.binding;
    }
}
