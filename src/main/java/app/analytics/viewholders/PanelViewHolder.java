/*
 * Wraps an ItemBinding as a RecyclerView row; its root is cast to RelativeLayout, so another root
 * type throws ClassCastException.
 */
package app.analytics.viewholders;

import app.tasks.ItemBinding;
import androidx.recyclerview.widget.RecyclerView;

import android.widget.RelativeLayout;

public final class PanelViewHolder extends RecyclerView.ViewHolder {
    public final ItemBinding binding;

    public PanelViewHolder(ItemBinding itemBinding) {
        super((RelativeLayout) itemBinding.root);
        this.binding = itemBinding;
    }
}
