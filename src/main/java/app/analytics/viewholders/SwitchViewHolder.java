/*
 * Wraps a RecyclerTitleBinding as a RecyclerView row; its root field becomes the item view without
 * a cast.
 */
package app.analytics.viewholders;

import app.binding.RecyclerTitleBinding;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class SwitchViewHolder extends ViewHolder {
    public final RecyclerTitleBinding binding;

    public SwitchViewHolder(RecyclerTitleBinding recyclerRowBinding) {
        super(recyclerRowBinding.root);
        this.binding = recyclerRowBinding;
    }
}
