package viewholder;

import app.scroll.RecyclerViewHolderBase;

import android.widget.LinearLayout;

import app.core2.ActionHolder;

/**
 * Same as BindingHolderG: the ActionHolder root must be a LinearLayout.
 */
public final class BindingHolderQ extends RecyclerViewHolderBase {
    public final ActionHolder binding;
    public BindingHolderQ(ActionHolder b) {
        // If the root is a RelativeLayout, this cast throws.
        super((LinearLayout) b.root);
        this.binding = b;
    }

    public ActionHolder getBinding() {
        return binding;
    }
}
