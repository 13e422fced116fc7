package app.image.target;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.ArrayList;

/**
 * Works out the size an image should load at for a view, for the callbacks waiting on it; the
 * pre-draw listener asks again until the view is measured.
 */
public final class ViewSizeResolver {
    public final View view;
    public final ArrayList callbacks = new ArrayList();
    public ViewTreeObserver.OnPreDrawListener preDrawListener;

    public ViewSizeResolver(View view) {
        this.view = view;
    }

    /**
     * The size along one axis without padding: the layout size when it is fixed, else the measured
     * size; Integer.MIN_VALUE (the image's own size) for wrap_content on a laid-out view, 0 while
     * it is unknown.
     */
    public int resolveDimension(int viewSize, int paramSize, int paddingSize) {
        int fromParams = paramSize - paddingSize;
        if (fromParams > 0) {
            return fromParams;
        }
        int fromView = viewSize - paddingSize;
        if (fromView > 0) {
            return fromView;
        }
        if (!view.isLayoutRequested() && paramSize == ViewGroup.LayoutParams.WRAP_CONTENT) {
            return Integer.MIN_VALUE;
        }
        return 0;
    }
}
