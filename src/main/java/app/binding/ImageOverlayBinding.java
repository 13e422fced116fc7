/*
 * Holds a RelativeLayout root with a QuaraLixWebView and an ImageView; the two constructors take
 * the same three views in different orders and record in variant which one ran.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import in.quaralix.prep.views.QuaraLixWebView;

public final class ImageOverlayBinding implements ViewBinding {
    // Set by the constructor that was used.
    public final int variant;

    public final RelativeLayout rootView;

    public final ImageView webViewFullIv;

    public final QuaraLixWebView WrImgLayoutWv;

    /**
     * Web view before image sets variant 1.
     */
    public ImageOverlayBinding(RelativeLayout relativeLayout, QuaraLixWebView quaraLixWebView, ImageView imageView) {
        this.variant = 1;
        this.rootView = relativeLayout;
        this.WrImgLayoutWv = quaraLixWebView;
        this.webViewFullIv = imageView;
    }

    @Override
    public final View getRoot() {
        return getRootView();
    }

    public final View getRootView() {
        // Both branches return rootView, so getRoot gives the same view for either variant.
        switch (variant) {
            case 0:
                return rootView;
            default:
                return rootView;
        }
    }

    /**
     * Image before web view sets variant 0.
     */
    public ImageOverlayBinding(RelativeLayout relativeLayout, ImageView imageView, QuaraLixWebView quaraLixWebView) {
        this.variant = 0;
        this.rootView = relativeLayout;
        this.webViewFullIv = imageView;
        this.WrImgLayoutWv = quaraLixWebView;
    }
}
