/*
 * RecyclerView holder for a CommentRowBinding; its rootView must be a RelativeLayout, or the cast
 * throws ClassCastException.
 */
package ui.holder;

import app.comment.CommentRowBinding;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.RelativeLayout;

public final class RelativeBindingViewHolder extends RecyclerView.ViewHolder {

    public final CommentRowBinding binding;

    public RelativeBindingViewHolder(CommentRowBinding binding) {
        super((RelativeLayout) binding.rootView);
        this.binding = binding;
    }
}
