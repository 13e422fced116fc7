package ui.adapters;

import panels.ProgressPanel;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.LinearLayout;

/**
 * Holder whose item view is the panel's root, which must be a LinearLayout.
 */
public final class ContainerViewHolder extends RecyclerView.ViewHolder {
    public final ProgressPanel binding;

    public ContainerViewHolder(ProgressPanel binding) {
        super((LinearLayout) binding.root);
        this.binding = binding;
    }
}
