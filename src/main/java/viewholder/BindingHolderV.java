package viewholder;

import app.scroll.RecyclerViewHolderBase;

import androidx.core.widget.NestedScrollView;

import layouts.EightViewBinding2;

/**
 * Holds an EightViewBinding2 whose root is a NestedScrollView, used as the item view.
 */
public final class BindingHolderV extends RecyclerViewHolderBase {
    public final EightViewBinding2  binding;
    public BindingHolderV(EightViewBinding2 b) {
        // Any other root type throws ClassCastException at construction.
        super((NestedScrollView) b.root);
        this.binding = b;
    }

    public  EightViewBinding2  getBinding() {
        return binding;
    }
}
