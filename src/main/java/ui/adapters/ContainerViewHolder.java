package ui.adapters;

import panels.ProgressPanel;

import app.scroll.RecyclerViewHolderBase;

import android.widget.LinearLayout;

/**
 * Holder whose item view is the panel's root, which must be a LinearLayout.
 */
public final class ContainerViewHolder extends RecyclerViewHolderBase {
    public final ProgressPanel binding;

    public ContainerViewHolder(ProgressPanel binding) {
        super((LinearLayout) binding.root);
        this.binding = binding;
    }
}
