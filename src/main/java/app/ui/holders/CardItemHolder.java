/*
 * RecyclerView view holder that keeps a CardBinding and passes its root, cast to CardView, to the
 * superclass as the item view.
 */
package app.ui.holders;

import androidx.annotation.NonNull;

import cards.CardBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.cardview.widget.CardView;

/**
 * Row Holder
 */
public final class CardItemHolder extends RecyclerView.ViewHolder {

    public final CardBinding binding;

    public CardItemHolder(@NonNull CardBinding binding) {
        // The cast fails with ClassCastException unless the binding root is a CardView.
        super((CardView) binding.root);
        this.binding = binding;
    }

    @NonNull
    public CardBinding getBinding() {
        return binding;
    }
}
