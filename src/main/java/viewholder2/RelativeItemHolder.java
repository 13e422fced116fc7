package viewholder2;

import app.scroll.RecyclerViewHolderBase;

import comment.CommentRowBinding;

import android.widget.RelativeLayout;

/**
 * The root view of the comment row binding must be a RelativeLayout, or the constructor's cast
 * throws.
 */
public final class RelativeItemHolder extends RecyclerViewHolderBase {

    public final CommentRowBinding binding;

    public RelativeItemHolder(CommentRowBinding binding) {
        super((RelativeLayout) binding.rootView);
        this.binding = binding;
    }
}
