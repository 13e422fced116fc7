/*
 * Wraps a RecyclerTitleBinding as a RecyclerView row; the root field is passed without a cast, so
 * any View type is accepted.
 */
package app.analytics.viewholders;

import app.binding.RecyclerTitleBinding;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class ProgressViewHolder extends ViewHolder {
    public final RecyclerTitleBinding binding;

    public ProgressViewHolder(RecyclerTitleBinding recyclerRowBinding) {
        super(recyclerRowBinding.root);
        this.binding = recyclerRowBinding;
    }
}
