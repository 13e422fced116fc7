package app.ui.holders;

import androidx.annotation.NonNull;

import app.binding.TripleLabelBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Recycler View Holder
 */
public final class ListItemHolder extends RecyclerView.ViewHolder {

    /**
     * Kept so the adapter can reach the row's child views without repeated lookups.
     */
    public final TripleLabelBinding binding;

    public ListItemHolder(@NonNull TripleLabelBinding binding) {
        // The root is passed as is, with no cast, so any view type the binding produces is
        // accepted.
        super(binding.root);
        this.binding = binding;
    }

    @NonNull
    public TripleLabelBinding getBinding() {
        return binding;
    }
}
