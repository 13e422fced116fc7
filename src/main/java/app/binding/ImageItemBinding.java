/*
 * Pairs a RelativeLayout root with an optional image view and an int variant, all set through the
 * constructor. getRoot gives the root whatever the variant, and getIconImage is a second name for
 * the image field.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public final class ImageItemBinding implements ViewBinding {
    /**
     * Stored as given; any int is accepted, and getRoot's result does not depend on it.
     */
    @NonNull public final int variant;
    @NonNull
    public final RelativeLayout root;

    public final AppCompatImageView imageView;

    public ImageItemBinding(@NonNull RelativeLayout root, @Nullable AppCompatImageView imageView, int variant) {
        this.variant = variant;
        this.root = root;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // every layout variant shares the same root view
        switch (variant) {
            case 0:
                return root;
            case 1:
                return root;
            default:
                return root;
        }
    }

    /** The icon grid cell (IconGridAdapter mode 0) reads its image under this name. */
    public AppCompatImageView getIconImage() {
        return imageView;
    }
}
