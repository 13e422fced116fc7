/*
 * The MockDetailRowBinding's getRoot() view becomes the item view uncast; getBinding returns the
 * stored final binding.
 */
package viewholder;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.MockDetailRowBinding;

/**
 * MockTestAdapter's mock test row.
 */
public final class BindingHolderU extends RecyclerView.ViewHolder {
    public final MockDetailRowBinding binding;
    public BindingHolderU(MockDetailRowBinding b) {
        super(b.getRoot());
        this.binding = b;
    }

    public MockDetailRowBinding getBinding() {
        return binding;
    }
}
