package app.adapters;

import app.scheduling.FourViewBinding;
import app.scroll.RecyclerViewHolderBase;

import android.view.View;

/**
 * The binding is assigned after construction and stays null until then.
 */
public final class CommentViewHolder extends RecyclerViewHolderBase {

    public FourViewBinding binding;

    public CommentViewHolder(View view) {
        super(view);
    }
}
