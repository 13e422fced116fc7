/*
 * Wraps a SingleViewBinding as a RecyclerView row; getRoot() is passed without a cast, so the root
 * may be any View type.
 */
package app.analytics.viewholders;

import app.binding.SingleViewBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class ListItemViewHolder extends RecyclerView.ViewHolder {
    public final SingleViewBinding binding;

    public ListItemViewHolder(SingleViewBinding singleViewBinding) {
        super(singleViewBinding.getRoot());
        this.binding = singleViewBinding;
    }
}
