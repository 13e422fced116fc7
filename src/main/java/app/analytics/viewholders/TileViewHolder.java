package app.analytics.viewholders;

import app.scheduling.FourViewBinding;
import app.scroll.RecyclerViewHolderBase;

import android.widget.RelativeLayout;

/**
 * Row backed by FourViewBinding, and the root must be a RelativeLayout or the cast throws.
 */
public final class TileViewHolder extends RecyclerViewHolderBase {
    public final FourViewBinding binding;

    public TileViewHolder(FourViewBinding fourViewBinding) {
        super((RelativeLayout) fourViewBinding.root);
        this.binding = fourViewBinding;
    }
}
