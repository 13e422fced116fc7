/*
 * Holds an AppInstance binding for a RecyclerView item whose root is a RelativeLayout, and passes
 * that root to the base holder as the item view.
 */
package app.ui.relative;

import app.config.AppInstance;
import androidx.recyclerview.widget.RecyclerView;

import android.widget.RelativeLayout;

public final class DownloadViewHolder extends RecyclerView.ViewHolder {
    public final AppInstance binding;

    public DownloadViewHolder(AppInstance binding) {
        super((RelativeLayout) binding.root);
        this.binding = binding;
    }
}
