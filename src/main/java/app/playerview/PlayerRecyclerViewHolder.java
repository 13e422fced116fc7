/*
 * RecyclerView holder whose item view is the binding's root, cast to RelativeLayout, and which
 * keeps the binding for reaching its child views.
 */
package app.playerview;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import app.tasks.ItemBinding;

public final class PlayerRecyclerViewHolder extends RecyclerView.ViewHolder {
    public final ItemBinding holder;

    public PlayerRecyclerViewHolder(final ItemBinding holder) {
        super((RelativeLayout) holder.root);
        this.holder = holder;
    }
}
