/*
 * Row holder whose root view is the binding's primary field cast to RelativeLayout; the binding is
 * kept, and getItem and getBinding both return that same object.
 */
package app.skill;

import androidx.recyclerview.widget.RecyclerView;
import app.ui3.ComponentHolder;

import android.widget.RelativeLayout;

public final class BannerImageViewHolder extends RecyclerView.ViewHolder {
    public final ComponentHolder item;

    public BannerImageViewHolder(ComponentHolder binding) {
        super((RelativeLayout) binding.primary);
        this.item = binding;
    }

    public final ComponentHolder getItem() {
        return this.item;
    }

    /** The row's binding, under the name the binders read it by. */
    public ComponentHolder getBinding() {
        return item;
    }
}
