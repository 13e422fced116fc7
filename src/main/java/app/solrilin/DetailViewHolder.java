package app.solrilin;

import comments.CommentRowBinding;

import app.scroll.RecyclerViewHolderBase;

import android.view.View;

/**
 * Row holder whose comment binding is set after construction through the public item field.
 */
public final class DetailViewHolder extends RecyclerViewHolderBase {
    public CommentRowBinding item;

    public final CommentRowBinding getItem() {
        return item;
    }

    public DetailViewHolder(View _viewIn) {
        super(_viewIn);
    }
}
