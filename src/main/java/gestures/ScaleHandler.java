/*
 * Routes pinch gestures to a PlayerTouchListener when kind is 0, or to a ZoomHost for any other
 * kind. For the player, onScaleBegin and onScale set isScrolling, which GestureHandler's onScroll
 * checks to ignore drags during a pinch. onScaleEnd then picks zoom or fit from the last scale
 * factor. For a ZoomHost, each step zooms around the gesture's focus point.
 */
package gestures;

import app.playerview.PlayerTouchListener;
import zoom.ZoomHost;

import android.view.ScaleGestureDetector;

public final class ScaleHandler implements ScaleGestureDetector.OnScaleGestureListener {

    public final Object target;
    public final int kind;

    public ScaleHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        if (kind != 0) {
            float scaleFactor = detector.getScaleFactor();
            // NaN or infinite factors are rejected; negative ones are consumed without zooming.
            if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) {
                return false;
            }
            if (scaleFactor >= 0.0f) {
                ((ZoomHost) target).zoomController.zoomAt(scaleFactor, detector.getFocusX(), detector.getFocusY());
            }
            return true;
        }
        PlayerTouchListener touchListener = (PlayerTouchListener) target;
        // Overwritten on each step, so only the latest factor reaches onScaleEnd.
        touchListener.scaleFactor = detector.getScaleFactor();
        ((PlayerTouchListener)target).isScrolling = true;
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        if (kind == 0) {
            ((PlayerTouchListener)target).isScrolling = true;
        }
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        if (kind != 0) {
            return;
        }
        PlayerTouchListener touchListener = (PlayerTouchListener) target;
        // For example, 1.02 selects zoom, while 0.98 or exactly 1.0 selects fit.
        if (touchListener.scaleFactor > 1.0f) {
            touchListener.setZoomScreen();
        } else {
            touchListener.setFitScreen();
        }
    }
}
