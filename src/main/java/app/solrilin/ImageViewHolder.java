package app.solrilin;

import app.binding.IconLabelItemBinding;

import app.scroll.RecyclerViewHolderBase;

import android.view.View;

/**
 * Row holder; its binding is assigned later through the public item field.
 */
public final class ImageViewHolder extends RecyclerViewHolderBase {
    public IconLabelItemBinding item;

    public ImageViewHolder(View _viewIn) {
        super(_viewIn);
    }
}
