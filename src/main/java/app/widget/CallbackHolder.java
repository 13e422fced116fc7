package app.widget;

import android.os.Build;
import android.view.View;

import com.google.android.material.shape.MaterialShapeDrawable;

/**
 * Follows a floating button's rotation for its pre-draw listener (app.layout.behavior.PreDrawAction,
 * default kind): rotation is the last value seen, and a change turns software layering on while the
 * button is turned by other than a multiple of 90 degrees (API 19) and turns the shadow with it.
 */
public final class CallbackHolder {
    public final View view;
    public float rotation;
    public MaterialShapeDrawable shapeDrawable;

    public CallbackHolder(View view) {
        this.view = view;
        this.rotation = view.getRotation();
    }

    public void onRotationChanged() {
        if (Build.VERSION.SDK_INT == 19) {
            if (rotation % 90.0f != 0.0f) {
                if (view.getLayerType() != View.LAYER_TYPE_SOFTWARE) {
                    view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                }
            } else if (view.getLayerType() != View.LAYER_TYPE_NONE) {
                view.setLayerType(View.LAYER_TYPE_NONE, null);
            }
        }
        if (shapeDrawable != null) {
            shapeDrawable.setShadowCompatRotation((int) rotation);
        }
    }
}
