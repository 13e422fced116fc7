package app.analytics.viewholders;

import app.tasks.ItemBinding;
import app.scroll.RecyclerViewHolderBase;

import android.widget.RelativeLayout;

/**
 * Item row whose root must be a RelativeLayout, or the cast throws.
 */
public final class FrameViewHolder extends RecyclerViewHolderBase {
    public final ItemBinding binding;

    public FrameViewHolder(ItemBinding itemBinding) {
        super((RelativeLayout) itemBinding.root);
        this.binding = itemBinding;
    }
}
