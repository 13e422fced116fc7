package app.analytics.viewholders;

import app.binding.TitledListRowBinding;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.widget.RelativeLayout;

/**
 * Row backed by TitledListRowBinding, and the root must be a RelativeLayout or the cast throws.
 */
public final class FrameContentViewHolder extends ViewHolder {
    public final TitledListRowBinding binding;

    public FrameContentViewHolder(TitledListRowBinding itemBinding) {
        super((RelativeLayout) itemBinding.root);
        this.binding = itemBinding;
    }
}
