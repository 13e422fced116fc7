/*
 * Keeps the NestedListRowBinding in a final field and uses its getRoot() view, uncast, as the item
 * view.
 */
package viewholder;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.NestedListRowBinding;

/**
 * MockTestAdapter's upcoming-tests row: a nested list.
 */
public final class BindingHolderX extends RecyclerView.ViewHolder {
    public final NestedListRowBinding binding;
    public BindingHolderX(NestedListRowBinding b) {
        super(b.getRoot());
        this.binding = b;
    }

    public NestedListRowBinding getBinding() {
        return binding;
    }
}
