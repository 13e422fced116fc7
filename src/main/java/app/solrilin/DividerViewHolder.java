package app.solrilin;

import app.scheduling.FourViewBinding;

import app.scroll.RecyclerViewHolderBase;

import android.view.View;

/**
 * Row holder; its binding is assigned later through the public item field.
 */
public final class DividerViewHolder extends RecyclerViewHolderBase {
    public FourViewBinding item;

    public DividerViewHolder(View _viewIn) {
        super(_viewIn);
    }
}
