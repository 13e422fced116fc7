package app.analytics.viewholders;

import app.tasks.ItemBinding;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.widget.RelativeLayout;

/**
 * Item row whose root must be a RelativeLayout, or the cast throws.
 */
public final class FrameViewHolder extends ViewHolder {
    public final ItemBinding binding;

    public FrameViewHolder(ItemBinding itemBinding) {
        super((RelativeLayout) itemBinding.root);
        this.binding = itemBinding;
    }
}
