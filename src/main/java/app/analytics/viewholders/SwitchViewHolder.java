package app.analytics.viewholders;

import app.binding.RecyclerRowBinding;
import app.scroll.RecyclerViewHolderBase;

/**
 * Item row built on the root view of a RecyclerRowBinding, with no cast.
 */
public final class SwitchViewHolder extends RecyclerViewHolderBase {
    public final RecyclerRowBinding binding;

    public SwitchViewHolder(RecyclerRowBinding recyclerRowBinding) {
        super(recyclerRowBinding.root);
        this.binding = recyclerRowBinding;
    }
}
