/*
 * Touch listener that hands every MotionEvent to a GestureDetector whose callbacks come from a
 * GestureHandler built with this listener and the value 1; onTouch returns whatever the detector
 * reports as consumed.
 */
package app.playerview;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import gestures.GestureHandler;

/**
 * Gesture touch listener.
 */
public final class GestureTouchListener implements View.OnTouchListener {
    public final GestureDetector detector;

    public GestureTouchListener(final Context context) {
        final GestureHandler gestureHandler = new GestureHandler(this, 1);
        this.detector = new GestureDetector(context, gestureHandler);
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        return this.detector.onTouchEvent(motionEvent);
    }
}
