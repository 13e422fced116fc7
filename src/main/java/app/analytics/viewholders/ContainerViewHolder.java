/*
 * Wraps a ProgressPanel as a RecyclerView row; its root field must be a RelativeLayout, or
 * construction fails with ClassCastException.
 */
package app.analytics.viewholders;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.RelativeLayout;

import panels.ProgressPanel;

public final class ContainerViewHolder extends RecyclerView.ViewHolder {
    public final ProgressPanel binding;

    public ContainerViewHolder(ProgressPanel progressPanel) {
        super((RelativeLayout) progressPanel.root);
        this.binding = progressPanel;
    }
}
