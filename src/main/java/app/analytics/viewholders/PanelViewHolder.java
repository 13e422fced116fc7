package app.analytics.viewholders;

import app.tasks.ItemBinding;
import app.scroll.RecyclerViewHolderBase;

import android.widget.RelativeLayout;

/**
 * Row backed by ItemBinding, whose root must be a RelativeLayout.
 */
public final class PanelViewHolder extends RecyclerViewHolderBase {
    public final ItemBinding binding;

    public PanelViewHolder(ItemBinding itemBinding) {
        super((RelativeLayout) itemBinding.root);
        this.binding = itemBinding;
    }
}
