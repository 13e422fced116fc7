/*
 * RecyclerView holder that keeps an ImageItemBinding and registers the binding's root view as the
 * item view.
 */
package ui.holder;

import app.binding.ImageItemBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final ImageItemBinding binding;

    public ItemViewHolder(ImageItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
