package app.adapters;

import app.core2.ActionHolder;
import app.scroll.RecyclerViewHolderBase;

import android.view.View;

/**
 * Holder for a single text row. binding is assigned after construction.
 */
public final class SimpleTextViewHolder extends RecyclerViewHolderBase {

    public ActionHolder binding;

    public SimpleTextViewHolder(View itemView) {
        super(itemView);
    }
}
