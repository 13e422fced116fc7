package app.view.holder;

import app.cache.PlainBinding;

import J1.g0_2;

import android.view.View;

/**
 * Wraps a PlainBinding, passing its root, cast to View, upward.
 */
public final class ViewBindingHolder extends g0_2 {

    public final PlainBinding binding;

    public ViewBindingHolder(PlainBinding binding) {
        super((View) binding.root);
        this.binding = binding;
    }
}
