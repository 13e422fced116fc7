package app.analytics.viewholders;

import app.scheduling.FourViewBinding;
import app.scroll.RecyclerViewHolderBase;

import android.widget.RelativeLayout;

/**
 * Row backed by FourViewBinding, and the root must be a RelativeLayout.
 */
public final class CardViewHolder extends RecyclerViewHolderBase {
    public final FourViewBinding binding;

    public CardViewHolder(FourViewBinding fourViewBinding) {
        super((RelativeLayout) fourViewBinding.root);
        this.binding = fourViewBinding;
    }
}
