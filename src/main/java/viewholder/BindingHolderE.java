package viewholder;

import bindings.CounterBinding;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.RelativeLayout;

/**
 * Holds a CounterBinding and uses its RelativeLayout root as the item view.
 */
public final class BindingHolderE extends RecyclerView.ViewHolder {
    public final CounterBinding binding;
    public BindingHolderE(CounterBinding b) {
        // The cast fails here if the root is not a RelativeLayout.
        super((RelativeLayout) b.root);
        this.binding = b;
    }

    public CounterBinding getBinding() {
        return binding;
    }
}
