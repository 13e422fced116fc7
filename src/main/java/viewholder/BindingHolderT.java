package viewholder;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.RelativeLayout;

import app.tasks.ItemBinding;

/**
 * Same as BindingHolderP, but it also exposes a getter for the binding.
 */
public final class BindingHolderT extends RecyclerView.ViewHolder {
    public final ItemBinding binding;
    public BindingHolderT(ItemBinding b) {
        // The container must be a RelativeLayout, or this cast throws.
        super((RelativeLayout) b.container);
        this.binding = b;
    }

    public ItemBinding getBinding() {
        return binding;
    }
}
