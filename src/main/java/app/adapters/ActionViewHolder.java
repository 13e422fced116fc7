/*
 * Holds a row view plus an OptionRowBinding, which callers assign after construction because the
 * constructor leaves it null.
 */
package app.adapters;

import app.binding.OptionRowBinding;
import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

public final class ActionViewHolder extends RecyclerView.ViewHolder {
    public OptionRowBinding binding;

    public ActionViewHolder(View itemView) {
        super(itemView);

    }
}
