/*
 * Wraps a LinearTextBinding as a RecyclerView row, using its rootLayout as the item view and
 * keeping the binding for later access.
 */
package app.ui.cards;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.LinearTextBinding;

public final class BinderItemHolder extends RecyclerView.ViewHolder {
    public final LinearTextBinding itemBinding;

    public BinderItemHolder(LinearTextBinding itemBinding) {
        super(itemBinding.rootLayout);
        this.itemBinding = itemBinding;
    }
}
