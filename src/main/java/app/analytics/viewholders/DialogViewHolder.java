package app.analytics.viewholders;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.widget.RelativeLayout;

import common.FiveViewBinding;

/**
 * Row backed by FiveViewBinding, and the root must be a RelativeLayout, with a getter for the binding.
 */
public final class DialogViewHolder extends ViewHolder {
    public final FiveViewBinding binding;

    public final FiveViewBinding getBinding() {
        return this.binding;
    }

    public DialogViewHolder(FiveViewBinding binding) {
        super((RelativeLayout) binding.root);
        this.binding = binding;
    }
}
