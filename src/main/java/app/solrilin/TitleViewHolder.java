package app.solrilin;

import app.tasks.ItemBinding;

import app.scroll.RecyclerViewHolderBase;

import android.view.View;

/**
 * Row holder whose binding is set after construction through the public item field.
 */
public final class TitleViewHolder extends RecyclerViewHolderBase {
    public ItemBinding item;

    public final ItemBinding getItem() {
        return item;
    }

    public TitleViewHolder(View _viewIn) {
        super(_viewIn);
    }
}
