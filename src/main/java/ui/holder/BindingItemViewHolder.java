/*
 * RecyclerView holder that keeps an ItemPairBinding and registers the binding's root view as the
 * item view.
 */
package ui.holder;

import app.binding.ItemPairBinding;

import androidx.recyclerview.widget.RecyclerView;
public final class BindingItemViewHolder extends RecyclerView.ViewHolder {
    public final ItemPairBinding binding;

    public BindingItemViewHolder(ItemPairBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
