package viewholder;

import app.binding.MessageBindingD;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.RelativeLayout;

/**
 * Holds a MessageBindingD and uses its RelativeLayout root as the item view.
 */
public final class BindingHolderD extends RecyclerView.ViewHolder {
    public final MessageBindingD binding;
    public BindingHolderD(MessageBindingD b) {
        // The cast fails here if the root is not a RelativeLayout.
        super((RelativeLayout) b.getRoot());
        this.binding = b;
    }

    public MessageBindingD getBinding() {
        return binding;
    }
}
