/*
 * RecyclerView view holder that keeps a CardBinding and uses its root, cast to CardView, as the
 * item view.
 */
package app.ui.holders;

import androidx.annotation.NonNull;

import cards.CardBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.cardview.widget.CardView;

public final class CardPanelHolder extends RecyclerView.ViewHolder {

    public final CardBinding binding;

    public CardPanelHolder(@NonNull CardBinding binding) {
        // The cast fails with ClassCastException unless the root is a CardView.
        super((CardView) binding.root);
        this.binding = binding;
    }

    @NonNull
    public CardBinding getBinding() {
        return binding;
    }
}
