/*
 * Watches device tilt through the orientation listener and reports the display rotation, in
 * radians, to the callback only when a large tilt coincides with a real display rotation change.
 * The last reported value sits in a volatile field shared by the listener callback and
 * getCurrentOrientation, and release stops the listener.
 */
package com.amazonaws.ivs.broadcast;

import android.content.Context;
import android.view.OrientationEventListener;
import android.view.WindowManager;

/**
 * This is a cleaner implementation of OrientationEventListener that returns true display
 * orientation and filters out minor jitter.
 */
class OrientationManager {

    private final WindowManager windowManager;
    private OrientationEventListener orientationListener;
    private volatile double lastNotifiedOrientation = 0;

    public OrientationManager(Context context, TypedLambda<Double> onRotation) {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        orientationListener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int rotation_degrees) {
                if (rotation_degrees == ORIENTATION_UNKNOWN) {
                    return;
                }

                final double rc = Math.PI/4;    // 45 degrees of change required to consider the new orientation
                // Negates and wraps the angle into [0, 2π): 90 degrees gives -π/2 + 2π, about
                // 4.71.
                final double orientation_rad = (Math.toRadians(-rotation_degrees) + 2 * Math.PI) % (2 * Math.PI);
                final double delta = Math.abs(orientation_rad - lastNotifiedOrientation);

                if (delta < rc) {
                    return;
                }

                // A large tilt alone is not enough; the callback fires only when the display
                // rotation differs from the last one reported.
                double rad = getDisplayOrientation();

                if (rad == lastNotifiedOrientation) {
                    return;
                }

                lastNotifiedOrientation = rad;
                onRotation.op(rad);
            }
        };

        // The last value is seeded and the listener enabled only when a sensor can detect
        // orientation; otherwise the value stays 0 and no callback runs.
        if (orientationListener.canDetectOrientation()) {
            lastNotifiedOrientation = getDisplayOrientation();
            orientationListener.enable();
        }
    }

    private double getDisplayOrientation() {
        // getRotation gives 0 to 3 quarter turns, so a rotation of 1 maps to π/2.
        double rad = windowManager.getDefaultDisplay().getRotation() * Math.PI / 2;
        rad = rad % (2 * Math.PI);

        return rad;
    }

    public double getCurrentOrientation() {
        return lastNotifiedOrientation;
    }

    public void release() {
        if (orientationListener != null) {
            orientationListener.disable();
            orientationListener = null;
        }
    }
}
