package ui.holders;

import app.scheduling.FourViewBinding;

import app.scroll.RecyclerViewHolderBase;

import android.widget.LinearLayout;

/**
 * Holder whose item view is the binding's root, which must be a LinearLayout.
 */
public final class RootViewHolder extends RecyclerViewHolderBase {
    public final FourViewBinding binding;

    public RootViewHolder(FourViewBinding binding) {
        super((LinearLayout) binding.root);
        this.binding = binding;
    }
}
