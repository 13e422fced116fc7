/*
 * Holds one comment row for a RecyclerView, keeping the ItemLayoutBinding whose rootView, cast to
 * ConstraintLayout, becomes the item view.
 */
package app.discuss.adapter;

import app.binding.ItemLayoutBinding;

import androidx.recyclerview.widget.RecyclerView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class CommentViewHolder extends RecyclerView.ViewHolder {
    public final ItemLayoutBinding binding;

    public CommentViewHolder(ItemLayoutBinding itemLayoutBinding) {
        super((ConstraintLayout) itemLayoutBinding.rootView);
        this.binding = itemLayoutBinding;
    }
}
