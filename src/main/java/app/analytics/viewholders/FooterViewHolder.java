package app.analytics.viewholders;

import app.binding.DayHeaderBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Item row built on the root view of a DayHeaderBinding, with no cast.
 */
public final class FooterViewHolder extends RecyclerView.ViewHolder {
    public final DayHeaderBinding binding;

    public FooterViewHolder(DayHeaderBinding dayHeaderBinding) {
        super(dayHeaderBinding.root);
        this.binding = dayHeaderBinding;
    }
}
