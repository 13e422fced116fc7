package app.skill;

import app.binding.ImageItemBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class ImageTextHolder extends RecyclerView.ViewHolder {
    public final ImageItemBinding item;

    public ImageTextHolder(ImageItemBinding imageBannerBinding) {
        // The binding's root is passed as is, with no cast.
        super(imageBannerBinding.root);
        this.item = imageBannerBinding;
    }

    /** The row's binding, under the name the binders read it by. */
    public ImageItemBinding getBinding() {
        return item;
    }
}
