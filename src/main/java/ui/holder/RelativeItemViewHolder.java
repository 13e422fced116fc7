package ui.holder;

import app.binding.DetailBinding;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.RelativeLayout;

/**
 * Holds a DetailBinding whose root view must be a RelativeLayout, or the cast fails.
 */
public final class RelativeItemViewHolder extends RecyclerView.ViewHolder {
    public final DetailBinding binding;

    public RelativeItemViewHolder(DetailBinding binding) {
        super((RelativeLayout) binding.rootView);
        this.binding = binding;
    }
}
