package app.ui.relative;

import app.config.AppInstance;
import app.scroll.RecyclerViewHolderBase;

import android.widget.RelativeLayout;

/**
 * Row holder whose binding root must be a RelativeLayout for this cast.
 */
public final class DownloadViewHolder extends RecyclerViewHolderBase {
    public final AppInstance binding;

    public DownloadViewHolder(AppInstance binding) {
        super((RelativeLayout) binding.root);
        this.binding = binding;
    }
}
