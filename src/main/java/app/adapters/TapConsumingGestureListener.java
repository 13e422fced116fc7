/*
 * Gesture listener that returns true from onSingleTapUp, reporting every single tap-up as handled,
 * and leaves all other SimpleOnGestureListener callbacks at their defaults.
 */
package app.adapters;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class TapConsumingGestureListener extends GestureDetector.SimpleOnGestureListener {
    public TapConsumingGestureListener() {
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnDoubleTapListener
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        return true;
    }
}
