/*
 * Wraps a ProgressPanel as a RecyclerView row, taking the item view from its N field cast to
 * RelativeLayout.
 */
package app.analytics.viewholders;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.widget.RelativeLayout;

import panels.ProgressPanel;

public final class GmsBannerViewHolder extends ViewHolder {
    public final ProgressPanel binding;

    public GmsBannerViewHolder(ProgressPanel binding) {
        super((RelativeLayout) binding.N);
        this.binding = binding;
    }
}
