package viewholder;

import app.binding.DetailBinding;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.RelativeLayout;

/**
 * Holds a DetailBinding and uses its RelativeLayout root as the item view.
 */
public final class BindingHolderU extends RecyclerView.ViewHolder {
    public final DetailBinding binding;
    public BindingHolderU(DetailBinding b) {
        // The cast fails if the root is not a RelativeLayout.
        super((RelativeLayout)b.root);
        this.binding = b;
    }

    public DetailBinding getBinding() {
        return binding;
    }
}
