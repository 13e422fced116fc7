/*
 * Holder keeping a ComponentHolder; its primary field, cast to LinearLayout, becomes the item
 * view.
 */
package viewholder;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.LinearLayout;

import app.ui3.ComponentHolder;

public final class BindingHolderY extends RecyclerView.ViewHolder {
    public final ComponentHolder binding;
    public BindingHolderY(ComponentHolder b) {
        super((LinearLayout) b.primary);
        this.binding = b;
    }

    public ComponentHolder getBinding() {
        return binding;
    }
}
