package viewholder;

import bindings.ContentBinding;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.RelativeLayout;

/**
 * Holds a ContentBinding and uses its RelativeLayout root as the item view.
 */
public final class BindingHolderD extends RecyclerView.ViewHolder {
    public final ContentBinding binding;
    public BindingHolderD(ContentBinding b) {
        // The cast fails here if the root is not a RelativeLayout.
        super((RelativeLayout) b.root);
        this.binding = b;
    }

    public ContentBinding getBinding() {
        return binding;
    }
}
