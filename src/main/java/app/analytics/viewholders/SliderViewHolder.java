package app.analytics.viewholders;

import app.binding.DetailBinding;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.widget.RelativeLayout;

/**
 * Row backed by DetailBinding, and the root must be a RelativeLayout, with a getter for the
 * binding.
 */
public final class SliderViewHolder extends ViewHolder {

    public final DetailBinding binding;

    public final DetailBinding getBinding() {
        return this.binding;
    }

    public SliderViewHolder(DetailBinding detailBinding) {
        super((RelativeLayout) detailBinding.root);
        this.binding = detailBinding;
    }
}
