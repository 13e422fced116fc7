package viewholder2;

import app.scroll.RecyclerViewHolderBase;

import android.view.View;

/**
 * Holds a bare item view with no binding.
 */
public final class PlainViewHolder extends RecyclerViewHolderBase {
    public PlainViewHolder(View itemView) {
        super(itemView);
    }
}
