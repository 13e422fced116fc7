package app.analytics.viewholders;

import app.scroll.RecyclerViewHolderBase;

import android.widget.RelativeLayout;

import views.EightViewBinding2;

/**
 * Row backed by EightViewBinding2, and the root must be a RelativeLayout or the cast throws.
 */
public final class ImageViewHolder extends RecyclerViewHolderBase {
    public final EightViewBinding2 binding;

    public ImageViewHolder(EightViewBinding2 eightViewBinding2) {
        super((RelativeLayout) eightViewBinding2.root);
        this.binding = eightViewBinding2;
    }
}
