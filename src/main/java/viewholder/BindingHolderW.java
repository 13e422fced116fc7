/*
 * Hands getRoot() of the NestedListRowBinding to the base holder uncast and keeps the binding in a
 * final field.
 */
package viewholder;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.NestedListRowBinding;

/**
 * MockTestAdapter's completed-tests row: a nested list.
 */
public final class BindingHolderW extends RecyclerView.ViewHolder {
    public final NestedListRowBinding binding;
    public BindingHolderW(NestedListRowBinding b) {
        super(b.getRoot());
        this.binding = b;
    }

    public NestedListRowBinding getBinding() {
        return binding;
    }
}
