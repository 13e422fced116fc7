/*
 * Wraps a RecyclerRowBinding as a RecyclerView row, passing getRoot() without a cast, so any View
 * type works as the item view.
 */
package app.analytics.viewholders;

import app.binding.RecyclerRowBinding;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class HeaderViewHolder extends ViewHolder {
    public final RecyclerRowBinding binding;

    public HeaderViewHolder(RecyclerRowBinding recyclerTitleBinding) {
        super(recyclerTitleBinding.getRoot());
        this.binding = recyclerTitleBinding;
    }
}
