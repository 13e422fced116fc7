package viewholder;

import bindings.LabelBinding;

import app.scroll.RecyclerViewHolderBase;

/**
 * Holds a LabelBinding and uses its root as the item view.
 */
public final class BindingHolderO extends RecyclerViewHolderBase {
    public final LabelBinding binding;
    public BindingHolderO(LabelBinding b) {
        // The root is passed without a cast.
        super(b.root);
        this.binding = b;
    }
}
