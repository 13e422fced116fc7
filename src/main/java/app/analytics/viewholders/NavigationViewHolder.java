package app.analytics.viewholders;

import layouts.QuadViewBinding;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.widget.RelativeLayout;

/**
 * Row backed by QuadViewBinding, and the root must be a RelativeLayout or the cast throws.
 */
public final class NavigationViewHolder extends ViewHolder {

    public final QuadViewBinding binding;

    public NavigationViewHolder(QuadViewBinding quadViewBinding) {
        super((RelativeLayout) quadViewBinding.root);
        this.binding = quadViewBinding;
    }

    /**
     * Returns the same object as the public binding field.
     */
    public final QuadViewBinding getBinding() {
        return this.binding;
    }
}
