package app.analytics.viewholders;

import app.scroll.RecyclerViewHolderBase;

import android.widget.RelativeLayout;

import com.google.android.gms.internal.measurement.g1_2;

/**
 * Its root view is binding.N, and the cast fails unless that view is a RelativeLayout.
 */
public final class GmsBannerViewHolder extends RecyclerViewHolderBase {
    public final g1_2 binding;

    public GmsBannerViewHolder(g1_2 binding) {
        super((RelativeLayout) binding.N);
        this.binding = binding;
    }
}
