package app.analytics.viewholders;

import app.binding.RecyclerRowBinding;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

/**
 * Item row built on the root view of a RecyclerRowBinding, with no cast.
 */
public final class SwitchViewHolder extends ViewHolder {
    public final RecyclerRowBinding binding;

    public SwitchViewHolder(RecyclerRowBinding recyclerRowBinding) {
        super(recyclerRowBinding.root);
        this.binding = recyclerRowBinding;
    }
}
