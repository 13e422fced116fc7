package app.solrilin;

import app.tasks.ItemBinding;

import app.scroll.RecyclerViewHolderBase;

import android.view.View;

/**
 * Row holder; its binding is assigned later through the item field.
 */
public final class TabViewHolder extends RecyclerViewHolderBase {
    public ItemBinding item;

    public TabViewHolder(View _viewIn) {
        super(_viewIn);
    }
}
