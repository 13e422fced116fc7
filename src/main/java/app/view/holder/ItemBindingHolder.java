/*
 * RecyclerView view holder that keeps a LinearTextBinding and uses its rootView as the item view.
 */
package app.view.holder;

import app.binding.LinearTextBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemBindingHolder extends RecyclerView.ViewHolder {

    public final LinearTextBinding binding;

    public ItemBindingHolder(LinearTextBinding binding) {
        super(binding.rootView);
        this.binding = binding;
    }
}
