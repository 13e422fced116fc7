/*
 * Uses the ToggleRowBinding's getRoot() view as the item view with no cast; getBinding returns the
 * binding it was given.
 */
package viewholder;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ToggleRowBinding;

/**
 * MockTestAdapter's expand/collapse row.
 */
public final class BindingHolderT extends RecyclerView.ViewHolder {
    public final ToggleRowBinding binding;
    public BindingHolderT(ToggleRowBinding b) {
        super(b.getRoot());
        this.binding = b;
    }

    public ToggleRowBinding getBinding() {
        return binding;
    }
}
