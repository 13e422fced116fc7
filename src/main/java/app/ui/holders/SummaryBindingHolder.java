package app.ui.holders;

import androidx.annotation.NonNull;

import app.binding.TripleLabelBinding;
import app.scroll.RecyclerViewHolderBase;

/**
 * Recycler row holder whose root view comes from a TripleLabelBinding kept for binding data.
 */
public final class SummaryBindingHolder extends RecyclerViewHolderBase {

    public final TripleLabelBinding binding;

    public SummaryBindingHolder(@NonNull TripleLabelBinding binding) {
        super(binding.root);
        this.binding = binding;
    }

    @NonNull
    public TripleLabelBinding getBinding() {
        return binding;
    }
}
