package app.solrilin;

import app.binding.TripleTextBinding;

import app.scroll.RecyclerViewHolderBase;

import android.view.View;

/**
 * Row holder; its binding is assigned later through the public item field.
 */
public final class SwitchViewHolder extends RecyclerViewHolderBase {
    public TripleTextBinding item;

    public SwitchViewHolder(View _viewIn) {
        super(_viewIn);
    }
}
