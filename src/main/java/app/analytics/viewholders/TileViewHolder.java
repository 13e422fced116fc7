package app.analytics.viewholders;

import app.scheduling.FourViewBinding;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.widget.RelativeLayout;

/**
 * Row backed by FourViewBinding, and the root must be a RelativeLayout or the cast throws.
 */
public final class TileViewHolder extends ViewHolder {
    public final FourViewBinding binding;

    public TileViewHolder(FourViewBinding fourViewBinding) {
        super((RelativeLayout) fourViewBinding.root);
        this.binding = fourViewBinding;
    }
}
