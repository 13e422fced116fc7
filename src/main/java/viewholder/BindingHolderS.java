/*
 * Passes the binding's getRoot() view to the base holder without a cast, so any root view type is
 * accepted.
 */
package viewholder;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.NestedListRowBinding;

/**
 * MockTestAdapter's flashes row: a nested horizontal list.
 */
public final class BindingHolderS extends RecyclerView.ViewHolder {
    public final NestedListRowBinding binding;
    public BindingHolderS(NestedListRowBinding b) {
        super(b.getRoot());
        this.binding = b;
    }

    public NestedListRowBinding getBinding() {
        return binding;
    }
}
