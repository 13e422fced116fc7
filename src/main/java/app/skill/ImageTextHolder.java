package app.skill;

import app.binding.ImageItemBinding;
import app.scroll.RecyclerViewHolderBase;

public final class ImageTextHolder extends RecyclerViewHolderBase {
    public final ImageItemBinding item;

    public ImageTextHolder(ImageItemBinding imageBannerBinding) {
        // The binding's root is passed as is, with no cast.
        super(imageBannerBinding.root);
        this.item = imageBannerBinding;
    }
}
