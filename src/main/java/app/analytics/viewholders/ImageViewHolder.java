package app.analytics.viewholders;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.RelativeLayout;

import app.widget.ImageBinding;

/**
 * Grid row backed by ImageBinding, and the root must be a RelativeLayout or the cast throws.
 */
public final class ImageViewHolder extends RecyclerView.ViewHolder {
    public final ImageBinding binding;

    public ImageViewHolder(ImageBinding imageBinding) {
        super((RelativeLayout) imageBinding.root);
        this.binding = imageBinding;
    }
}
