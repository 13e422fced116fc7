package viewholder;

import androidx.core.widget.NestedScrollView;

import androidx.recyclerview.widget.RecyclerView;
import app.config.AppInstance;

/**
 * Uses the AppInstance root as the item view; the root must be a NestedScrollView.
 */
public final class BindingHolderI extends RecyclerView.ViewHolder {
    public final AppInstance binding;
    public BindingHolderI(AppInstance b) {
        // Any other root type throws ClassCastException.
        super((NestedScrollView) b.getRoot());
        this.binding = b;
    }
}
