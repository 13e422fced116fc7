package app.analytics.viewholders;

import widgets.TwoViewBinding;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.widget.RelativeLayout;

/**
 * Row backed by TwoViewBinding, and the root must be a RelativeLayout or the cast throws.
 */
public final class ChipViewHolder extends ViewHolder {

    public final TwoViewBinding binding;

    public ChipViewHolder(TwoViewBinding twoViewBinding) {
        super((RelativeLayout) twoViewBinding.root);
        this.binding = twoViewBinding;
    }
}
