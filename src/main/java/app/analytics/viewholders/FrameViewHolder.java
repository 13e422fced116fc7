/*
 * Wraps a FrameBinding as a RecyclerView row, using its root cast to RelativeLayout; another root
 * type throws ClassCastException.
 */
package app.analytics.viewholders;

import frames.FrameBinding;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.widget.RelativeLayout;

public final class FrameViewHolder extends ViewHolder {
    public final FrameBinding binding;

    public FrameViewHolder(FrameBinding itemBinding) {
        super((RelativeLayout) itemBinding.root);
        this.binding = itemBinding;
    }
}
