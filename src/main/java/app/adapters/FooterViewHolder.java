package app.adapters;

import app.binding.OptionRowBinding;
import app.scroll.RecyclerViewHolderBase;

import android.view.View;

/**
 * Footer holder for an option row. binding is assigned after construction.
 */
public final class FooterViewHolder extends RecyclerViewHolderBase {
        public OptionRowBinding binding;

        public FooterViewHolder(View itemView) {
            super(itemView);

        }
}
