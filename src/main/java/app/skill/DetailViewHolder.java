/*
 * Row holder whose root view is the EightViewBinding2's root cast to RelativeLayout; the binding
 * is kept, and getItem and getBinding both return that same object.
 */
package app.skill;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.RelativeLayout;

import views.EightViewBinding2;

public final class DetailViewHolder extends RecyclerView.ViewHolder {
    public final EightViewBinding2 item;

    public DetailViewHolder(EightViewBinding2 binding) {
        super((RelativeLayout) binding.root);
        this.item = binding;
    }

    public final EightViewBinding2 getItem() {
        return this.item;
    }

    /** The row's binding, under the name the binders read it by. */
    public EightViewBinding2 getBinding() {
        return item;
    }
}
