/*
 * Holder keeping a LabelBinding; its root field is passed uncast as the item view.
 */
package viewholder;

import bindings.LabelBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class BindingHolderO extends RecyclerView.ViewHolder {
    public final LabelBinding binding;
    public BindingHolderO(LabelBinding b) {
        super(b.root);
        this.binding = b;
    }
}
