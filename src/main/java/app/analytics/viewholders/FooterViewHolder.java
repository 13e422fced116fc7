package app.analytics.viewholders;

import app.views.TwoTextBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Item row built on the root view of a TwoTextBinding (header and value), with no cast.
 */
public final class FooterViewHolder extends RecyclerView.ViewHolder {
    public final TwoTextBinding binding;

    public FooterViewHolder(TwoTextBinding twoTextBinding) {
        super(twoTextBinding.root);
        this.binding = twoTextBinding;
    }
}
