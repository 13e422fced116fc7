package app.analytics.viewholders;

import app.scroll.RecyclerViewHolderBase;

import android.widget.RelativeLayout;

import panels.ProgressPanel;

/**
 * Row backed by ProgressPanel, and the root must be a RelativeLayout.
 */
public final class ContainerViewHolder extends RecyclerViewHolderBase {
    public final ProgressPanel binding;

    public ContainerViewHolder(ProgressPanel progressPanel) {
        super((RelativeLayout) progressPanel.root);
        this.binding = progressPanel;
    }
}
