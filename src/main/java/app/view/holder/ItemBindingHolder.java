package app.view.holder;

import app.binding.LinearTextBinding;

import J1.g0_2;

/**
 * Wraps a LinearTextBinding; its rootLayout becomes the view passed to the superclass.
 */
public final class ItemBindingHolder extends g0_2 {

    public final LinearTextBinding binding;

    public ItemBindingHolder(LinearTextBinding binding) {
        super(binding.rootLayout);
        this.binding = binding;
    }
}
