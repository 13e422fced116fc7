package ui.holder;

import viewbinding.ForumheaderBinding;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.RelativeLayout;

/**
 * Holds a ForumheaderBinding whose root view must be a RelativeLayout, or the cast fails.
 */
public final class RelativeItemViewHolder extends RecyclerView.ViewHolder {
    public final ForumheaderBinding binding;

    public RelativeItemViewHolder(ForumheaderBinding binding) {
        super((RelativeLayout) binding.rootView);
        this.binding = binding;
    }
}
