package app.analytics.viewholders;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.widget.RelativeLayout;

import com.google.android.gms.internal.measurement.g1_2;

/**
 * Its root view is binding.N, and the cast fails unless that view is a RelativeLayout.
 */
public final class GmsBannerViewHolder extends ViewHolder {
    public final g1_2 binding;

    public GmsBannerViewHolder(g1_2 binding) {
        super((RelativeLayout) binding.N);
        this.binding = binding;
    }
}
