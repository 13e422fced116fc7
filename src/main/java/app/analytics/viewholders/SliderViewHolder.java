package app.analytics.viewholders;

import app.binding.AnalyticsBlockVerticalbargroupBinding;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.widget.RelativeLayout;

/**
 * Row backed by AnalyticsBlockVerticalbargroupBinding, and the root must be a RelativeLayout, with a getter for the
 * binding.
 */
public final class SliderViewHolder extends ViewHolder {

    public final AnalyticsBlockVerticalbargroupBinding binding;

    public final AnalyticsBlockVerticalbargroupBinding getBinding() {
        return this.binding;
    }

    public SliderViewHolder(AnalyticsBlockVerticalbargroupBinding detailBinding) {
        super((RelativeLayout) detailBinding.root);
        this.binding = detailBinding;
    }
}
