package app.adapters;

import app.scheduling.FourViewBinding;
import app.scroll.RecyclerViewHolderBase;

import android.view.View;

/**
 * Holder wrapping a FourViewBinding. binding is assigned after construction.
 */
public final class AvatarViewHolder extends RecyclerViewHolderBase {
    public FourViewBinding binding;
    public AvatarViewHolder(View itemView) {
        super(itemView);
    }
}
