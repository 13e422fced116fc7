package app.solrilin;

import app.binding.IconTextBinding;

import app.scroll.RecyclerViewHolderBase;

import android.view.View;

/**
 * Row holder whose binding is set after construction through the public item field.
 */
public final class CardViewHolder extends RecyclerViewHolderBase {
    public IconTextBinding item;

    public final IconTextBinding getItem() {
        return item;
    }

    public CardViewHolder(View _viewIn) {
        super(_viewIn);
    }
}
