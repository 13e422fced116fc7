package app.common;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

/** Binding of an image card (carousel banner): the image and its tappable container. */
public final class ImageCardBinding implements ViewBinding {

    public final RelativeLayout root;
    public final AppCompatImageView image;
    public final RelativeLayout container;
    public final int kind;

    public ImageCardBinding(RelativeLayout root, AppCompatImageView image, RelativeLayout container, int kind) {
        this.root = root;
        this.image = image;
        this.container = container;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
