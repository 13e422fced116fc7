/*
 * Smooth scroller for a CenterLayoutManager that takes its scroll direction from the manager and
 * its final alignment from the manager's snapMode. Speed comes from millisPerInch when it is
 * positive, otherwise from a fixed 100.
 */
package app.views.custom;

import androidx.recyclerview.widget.LinearSmoothScroller;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

import in.quaralix.prep.views.CenterLayoutManager;

/**
 * Custom Smooth Item Scroller
 */
public final class CenterSmoothScroller extends LinearSmoothScroller {

    @NonNull
    public final CenterLayoutManager layoutManager;

    /**
     * The default -1 means no custom speed; calculateSpeedPerPixel then uses 100.
     */
    public float millisPerInch = -1f;

    public CenterSmoothScroller(@NonNull CenterLayoutManager layoutManager, @NonNull Context context) {
        super(context);
        this.layoutManager = layoutManager;
    }

    @Override
    public float calculateSpeedPerPixel(@NonNull DisplayMetrics displayMetrics) {
        // At 400 dpi with the fallback of 100, the result is 0.25 ms per pixel.
        float actualDpi = millisPerInch > 0 ? millisPerInch : 100f;
        return actualDpi / (float) displayMetrics.densityDpi;
    }

    @Override
    public int calculateDtToFit(int childStart, int childEnd, int firstVisible, int lastVisible, int snapPreference) {
        // Mode 1 aligns the child's start and mode 2 its end, through SNAP_TO_START (-1) and
        // SNAP_TO_END (1); any other value centres it.
        switch (layoutManager.snapMode) {
            case 1:
                return super.calculateDtToFit(childStart, childEnd, firstVisible, lastVisible, -1);
            case 2:
                return super.calculateDtToFit(childStart, childEnd, firstVisible, lastVisible, 1);
            // With a visible range 0..1000 and a child at 100..300, the centred result is 500 -
            // 200 = 300.
            default:
                // centre the child inside the box
                return (firstVisible + lastVisible) / 2 - (childStart + childEnd) / 2;
        }
    }

    @NonNull
    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        return layoutManager.computeScrollVectorForPosition(targetPosition);
    }
}
