package app.dashboard;

import app.binding.IconTextBinding;

import app.scroll.RecyclerViewHolderBase;

/**
 * Keeps the binding next to the root view given to the base.
 */
public final class StatusRowHolder extends RecyclerViewHolderBase {
    public final IconTextBinding binding;

    public StatusRowHolder(IconTextBinding iconTextBinding) {
        super(iconTextBinding.root);
        this.binding = iconTextBinding;
    }
}
