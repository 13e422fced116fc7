package app.analytics.viewholders;

import app.binding.IconLabelItemBinding;
import app.scroll.RecyclerViewHolderBase;

/**
 * Item row built on the root view of an IconLabelItemBinding, with no cast.
 */
public final class SectionViewHolder extends RecyclerViewHolderBase {
    public final IconLabelItemBinding binding;

    public SectionViewHolder(IconLabelItemBinding iconLabelItemBinding) {
        super(iconLabelItemBinding.root);
        this.binding = iconLabelItemBinding;
    }
}
