/*
 * RecyclerView holder that wraps a PlainBinding, passing its root as a View to the super
 * constructor as the item view.
 */
package app.view.holder;

import app.cache.PlainBinding;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

public final class ViewBindingHolder extends RecyclerView.ViewHolder {

    public final PlainBinding binding;

    public ViewBindingHolder(PlainBinding binding) {
        super((View) binding.root);
        this.binding = binding;
    }
}
