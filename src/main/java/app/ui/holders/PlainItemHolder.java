/*
 * RecyclerView view holder that stores a ListRowBinding and uses the view returned by its getRoot
 * as the item view, uncast.
 */
package app.ui.holders;

import androidx.annotation.NonNull;

import app.binding.ListRowBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Row Holder
 */
public final class PlainItemHolder extends RecyclerView.ViewHolder {

    public final ListRowBinding binding;

    public PlainItemHolder(@NonNull ListRowBinding binding) {
        super(binding.getRoot());
        // The field is final, so each holder stays tied to the one binding it was built with.
        this.binding = binding;
    }

    @NonNull
    public ListRowBinding getBinding() {
        return binding;
    }
}
