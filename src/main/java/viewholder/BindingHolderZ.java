package viewholder;

import app.scroll.RecyclerViewHolderBase;

import android.widget.LinearLayout;

import bindings.StatusBinding;

/**
 * Holds a StatusBinding and uses its LinearLayout root as the item view.
 */
public final class BindingHolderZ  extends RecyclerViewHolderBase {
    public final StatusBinding binding;
    public BindingHolderZ(StatusBinding b) {
        // The cast fails if the root is not a LinearLayout.
        super((LinearLayout) b.root);
        this.binding = b;
    }
}
