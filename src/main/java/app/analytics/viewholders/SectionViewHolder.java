/*
 * Wraps an IconLabelItemBinding as a RecyclerView row, passing getRoot() without a cast, so any
 * View type is accepted as the item view.
 */
package app.analytics.viewholders;

import app.binding.IconLabelItemBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class SectionViewHolder extends RecyclerView.ViewHolder {
    public final IconLabelItemBinding binding;

    public SectionViewHolder(IconLabelItemBinding iconLabelItemBinding) {
        super(iconLabelItemBinding.getRoot());
        this.binding = iconLabelItemBinding;
    }
}
