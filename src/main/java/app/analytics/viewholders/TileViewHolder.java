package app.analytics.viewholders;

import app.binding.ProgressTileBinding;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.widget.RelativeLayout;

/**
 * Row backed by ProgressTileBinding, and the root must be a RelativeLayout or the cast throws.
 */
public final class TileViewHolder extends ViewHolder {
    public final ProgressTileBinding binding;

    public TileViewHolder(ProgressTileBinding fourViewBinding) {
        super((RelativeLayout) fourViewBinding.root);
        this.binding = fourViewBinding;
    }
}
