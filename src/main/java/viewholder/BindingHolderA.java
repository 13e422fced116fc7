package viewholder;

import app.binding.ImageTextBinding;

import app.scroll.RecyclerViewHolderBase;

/**
 * Holds an ImageTextBinding and uses its root as the item view.
 */
public final class BindingHolderA extends RecyclerViewHolderBase {
    public final ImageTextBinding binding;
    public BindingHolderA(ImageTextBinding b) {
        // The root is passed as-is, with no cast.
        super(b.root);
        this.binding = b;
    }
}
