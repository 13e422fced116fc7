package app.analytics.viewholders;

import app.binding.RecyclerTitleBinding;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

/**
 * Item row built on the root view of a RecyclerTitleBinding, with no cast.
 */
public final class HeaderViewHolder extends ViewHolder {
    public final RecyclerTitleBinding binding;

    public HeaderViewHolder(RecyclerTitleBinding recyclerTitleBinding) {
        super(recyclerTitleBinding.root);
        this.binding = recyclerTitleBinding;
    }
}
