package app.analytics.viewholders;

import app.tasks.ItemBinding;
import app.scroll.RecyclerViewHolderBase;

import android.widget.RelativeLayout;

/**
 * Row backed by ItemBinding, and the root must be a RelativeLayout or the cast throws.
 */
public final class FrameContentViewHolder extends RecyclerViewHolderBase {
    public final ItemBinding binding;

    public FrameContentViewHolder(ItemBinding itemBinding) {
        super((RelativeLayout) itemBinding.root);
        this.binding = itemBinding;
    }
}
