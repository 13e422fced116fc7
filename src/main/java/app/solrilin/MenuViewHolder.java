package app.solrilin;

import app.binding.DetailBinding;

import app.scroll.RecyclerViewHolderBase;

import android.view.View;

/**
 * Row holder whose binding is set after construction through the public item field.
 */
public final class MenuViewHolder extends RecyclerViewHolderBase {
    public DetailBinding item;

    public final DetailBinding getItem() {
        return item;
    }

    public MenuViewHolder(View _viewIn) {
        super(_viewIn);
    }
}
