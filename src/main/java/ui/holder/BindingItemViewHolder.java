package ui.holder;

import app.binding.ItemPairBinding;

import app.scroll.RecyclerViewHolderBase;

/**
 * Holds an ItemPairBinding and uses its root view as the item view.
 */
public final class BindingItemViewHolder extends RecyclerViewHolderBase {
    public final ItemPairBinding binding;

    public BindingItemViewHolder(ItemPairBinding binding) {
        super(binding.rootView);
        this.binding = binding;
    }
}
