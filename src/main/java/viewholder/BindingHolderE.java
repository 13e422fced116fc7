package viewholder;

import app.binding.MessageBindingE;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.RelativeLayout;

/**
 * Holds a MessageBindingE and uses its RelativeLayout root as the item view.
 */
public final class BindingHolderE extends RecyclerView.ViewHolder {
    public final MessageBindingE binding;
    public BindingHolderE(MessageBindingE b) {
        // The cast fails here if the root is not a RelativeLayout.
        super((RelativeLayout) b.getRoot());
        this.binding = b;
    }

    public MessageBindingE getBinding() {
        return binding;
    }
}
