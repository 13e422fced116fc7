package app.analytics.viewholders;

import app.binding.DayHeaderBinding;
import app.scroll.RecyclerViewHolderBase;

/**
 * Item row built on the root view of a DayHeaderBinding, with no cast.
 */
public final class FooterViewHolder extends RecyclerViewHolderBase {
    public final DayHeaderBinding binding;

    public FooterViewHolder(DayHeaderBinding dayHeaderBinding) {
        super(dayHeaderBinding.root);
        this.binding = dayHeaderBinding;
    }
}
