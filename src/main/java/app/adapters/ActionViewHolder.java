package app.adapters;

import app.binding.OptionRowBinding;
import app.scroll.RecyclerViewHolderBase;

import android.view.View;

/**
 * Holder for an option row. binding is assigned after construction.
 */
public final class ActionViewHolder extends RecyclerViewHolderBase {
    public OptionRowBinding binding;

    public ActionViewHolder(View itemView) {
        super(itemView);

    }
}
