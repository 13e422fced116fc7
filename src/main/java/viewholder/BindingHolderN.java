/*
 * Holder keeping a TripleLabelBinding and passing its root field uncast as the item view.
 */
package viewholder;

import app.binding.TripleLabelBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class BindingHolderN extends RecyclerView.ViewHolder {
    public final TripleLabelBinding binding;
    public BindingHolderN(TripleLabelBinding b) {
        super(b.root);
        this.binding = b;
    }
}
