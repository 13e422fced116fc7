/*
 * Holds drawing and touch state for a selection overlay. It keeps two paints in the same colour, a
 * translucent halo and an opaque fill, plus four reusable points, a scale and a state that starts
 * at IDLE.
 */
package app.overlay;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;

/**
 * Paints, touch points and interaction state of the selection overlay.
 */
public final class SelectionOverlay {

    /**
     * Never set here, so it stays 0 until a caller assigns it.
     */
    public float scale;
    public final Paint haloPaint;
    public final Paint fillPaint;
    public final float touchSlop;
    /**
     * These points are final and allocated once, so callers update their coordinates in place
     * instead of replacing them.
     */
    public final PointF startPoint = new PointF();
    public final PointF endPoint = new PointF();
    public final PointF anchorPoint = new PointF();
    public final PointF currentPoint = new PointF();
    public OverlayState state = OverlayState.IDLE;

    public SelectionOverlay() {
        haloPaint = new Paint();
        haloPaint.setColor(Color.parseColor("#FA5D3B"));
        // This must follow setColor, which sets the paint's alpha from the parsed colour; 50 of
        // 255 leaves the halo about 20% opaque.
        haloPaint.setAlpha(50);
        haloPaint.setStyle(Paint.Style.FILL);
        haloPaint.setAntiAlias(true);

        fillPaint = new Paint();
        fillPaint.setColor(Color.parseColor("#FA5D3B"));
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fillPaint.setAntiAlias(true);

        // Configured but not kept.
        Paint edgePaint = new Paint();
        edgePaint.setColor(Color.parseColor("#ff4185"));
        edgePaint.setStyle(Paint.Style.STROKE);
        edgePaint.setStrokeWidth(1.0f);
        edgePaint.setAntiAlias(true);
        edgePaint.setTextSize(14.0f);

        Paint debugPaint = new Paint();
        debugPaint.setColor(Color.GREEN);
        debugPaint.setStyle(Paint.Style.STROKE);
        debugPaint.setStrokeWidth(1.0f);
        debugPaint.setAntiAlias(true);

        touchSlop = 20.0f;
    }
}
