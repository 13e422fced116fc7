package viewholder;

import androidx.core.widget.NestedScrollView;

import androidx.recyclerview.widget.RecyclerView;
import app.config.AppInstance;

/**
 * Uses the AppInstance container as the item view; the container must be a NestedScrollView.
 */
public final class BindingHolderI extends RecyclerView.ViewHolder {
    public final AppInstance binding;
    public BindingHolderI(AppInstance b) {
        // Any other container type throws ClassCastException.
        super((NestedScrollView) b.container);
        this.binding = b;
    }
}
