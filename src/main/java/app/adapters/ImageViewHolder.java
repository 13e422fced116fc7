package app.adapters;

import app.comments.CommentRowBinding;
import app.scroll.RecyclerViewHolderBase;

import android.view.View;

/**
 * Holder wrapping a comment row binding. binding is assigned after construction.
 */
public final class ImageViewHolder extends RecyclerViewHolderBase {
    public CommentRowBinding binding;
    public ImageViewHolder(View itemView) {
        super(itemView);
    }
}
