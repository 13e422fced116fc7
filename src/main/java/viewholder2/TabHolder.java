/*
 * RecyclerView view holder for an ItemBinding. Its root, cast to RelativeLayout, becomes the item
 * view; a root of another type throws at the cast, and getBinding returns the same binding.
 */
package viewholder2;

import app.tasks.ItemBinding;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.RelativeLayout;

public final class TabHolder extends RecyclerView.ViewHolder {

    public final ItemBinding binding;

    public TabHolder(ItemBinding itemBinding) {
        super((RelativeLayout) itemBinding.root);
        this.binding = itemBinding;
    }

    public final ItemBinding getBinding() {
        return binding;
    }
}
