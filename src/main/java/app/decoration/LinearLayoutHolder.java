package app.decoration;

import app.core2.ActionHolder;
import app.scroll.RecyclerViewHolderBase;

import android.widget.LinearLayout;

/**
 * Row holder whose binding root must be a LinearLayout for this cast.
 */
public final class LinearLayoutHolder extends RecyclerViewHolderBase {
    public final ActionHolder binding;

    public LinearLayoutHolder(ActionHolder binding) {
        super((LinearLayout) binding.root);
        this.binding = binding;
    }
}
