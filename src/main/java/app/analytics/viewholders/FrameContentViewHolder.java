package app.analytics.viewholders;

import app.tasks.ItemBinding;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.widget.RelativeLayout;

/**
 * Row backed by ItemBinding, and the root must be a RelativeLayout or the cast throws.
 */
public final class FrameContentViewHolder extends ViewHolder {
    public final ItemBinding binding;

    public FrameContentViewHolder(ItemBinding itemBinding) {
        super((RelativeLayout) itemBinding.root);
        this.binding = itemBinding;
    }
}
