package app.solrilin;

import app.binding.ImageTextBinding;

import app.scroll.RecyclerViewHolderBase;

import android.view.View;

/**
 * Row holder; its binding is assigned later through the public item field.
 */
public final class CheckViewHolder extends RecyclerViewHolderBase {
    public ImageTextBinding item;

    public CheckViewHolder(View _viewIn) {
        super(_viewIn);
    }
}
