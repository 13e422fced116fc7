/*
 * RecyclerView view holder that keeps a TripleLabelBinding and passes its root to the superclass
 * unchanged as the item view.
 */
package app.ui.holders;

import androidx.annotation.NonNull;

import app.binding.TripleLabelBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class SummaryBindingHolder extends RecyclerView.ViewHolder {

    public final TripleLabelBinding binding;

    public SummaryBindingHolder(@NonNull TripleLabelBinding binding) {
        // No cast is applied, so the root can be any view the binding holds.
        super(binding.root);
        this.binding = binding;
    }

    @NonNull
    public TripleLabelBinding getBinding() {
        return binding;
    }
}
