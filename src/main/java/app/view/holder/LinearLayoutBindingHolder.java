/*
 * View holder over an ItemBinding whose root, cast to LinearLayout, becomes the item view; a
 * non-LinearLayout root throws.
 */
package app.view.holder;

import app.tasks.ItemBinding;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.LinearLayout;

public final class LinearLayoutBindingHolder extends RecyclerView.ViewHolder {

    public final ItemBinding binding;

    public LinearLayoutBindingHolder(ItemBinding binding) {
        super((LinearLayout) binding.root);
        this.binding = binding;
    }
}
