package app.analytics.viewholders;

import app.core2.ActionHolder;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.widget.RelativeLayout;

/**
 * Row backed by ActionHolder, and the root must be a RelativeLayout or the cast throws.
 */
public final class ChipViewHolder extends ViewHolder {

    public final ActionHolder binding;

    public ChipViewHolder(ActionHolder actionHolder) {
        super((RelativeLayout) actionHolder.root);
        this.binding = actionHolder;
    }
}
