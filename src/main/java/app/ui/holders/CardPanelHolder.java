package app.ui.holders;

import androidx.annotation.NonNull;

import cards.CardBinding;
import app.scroll.RecyclerViewHolderBase;

import androidx.cardview.widget.CardView;

public final class CardPanelHolder extends RecyclerViewHolderBase {

    /**
     * Binding whose root must be a CardView for the constructor cast to succeed.
     */
    public final CardBinding binding;

    public CardPanelHolder(@NonNull CardBinding binding) {
        super((CardView) binding.root);
        this.binding = binding;
    }

    @NonNull
    public CardBinding getBinding() {
        return binding;
    }
}
