/*
 * Holder keeping an ItemBinding; the item view is its container field, not a root, cast to
 * RelativeLayout.
 */
package viewholder;

import app.tasks.ItemBinding;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.RelativeLayout;

public final class BindingHolderP extends RecyclerView.ViewHolder {
    public final ItemBinding binding;
    public BindingHolderP(ItemBinding b) {
        super((RelativeLayout) b.container);
        this.binding = b;
    }
}
