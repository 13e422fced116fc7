package app.solrilin;

import app.ui3.ComponentHolder;

import app.scroll.RecyclerViewHolderBase;

import android.view.View;

/**
 * Row holder; its component is assigned later through the public item field.
 */
public final class AvatarViewHolder extends RecyclerViewHolderBase {
    public ComponentHolder item;

    public AvatarViewHolder(View _viewIn) {
        super(_viewIn);
    }
}
