/*
 * Holds a footer row view plus an OptionRowBinding, which callers assign after construction
 * because the constructor leaves it null.
 */
package app.adapters;

import app.binding.OptionRowBinding;
import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

public final class FooterViewHolder extends RecyclerView.ViewHolder {
        public OptionRowBinding binding;

        public FooterViewHolder(View itemView) {
            super(itemView);

        }
}
