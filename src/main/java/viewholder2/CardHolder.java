package viewholder2;

import app.binding.IconTextBinding;

import app.scroll.RecyclerViewHolderBase;

/**
 * Keeps the IconTextBinding and uses its root view as the item view.
 */
public final class CardHolder extends RecyclerViewHolderBase {
    public final IconTextBinding binding;

    public CardHolder(IconTextBinding binding) {
        super(binding.rootView);
        this.binding = binding;
    }
}
