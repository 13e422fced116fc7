/*
 * Keeps paints, a path and gradient arrays for drawing shadows in three shades of one base colour.
 * applyColor derives startColor, midColor and endColor by replacing only the alpha with 68, 20 and
 * 0, and sets colorPaint to startColor.
 */
package app.shadow;

import android.graphics.Paint;
import androidx.core.graphics.ColorUtils;
import android.graphics.Path;

public final class ShadowPainter {
    /**
     * Static, so every instance shares these arrays.
     */
    public static final int[] shadowColors = new int[4];
    public static final float[] shadowPositions = new float[]{0.0F, 0.0F, 0.5F, 1.0F};
    public static final int[] gradientColors = new int[3];
    public static final float[] gradientPositions = new float[]{0.0F, 0.5F, 1.0F};
    public final Path shapePath = new Path();
    public final Paint clearPaint = new Paint();
    public final Paint colorPaint;
    public int startColor;
    public int midColor;
    public int endColor;
    public final Paint cornerPaint;
    public final Paint edgePaint;

    public ShadowPainter() {
        this.colorPaint = new Paint();
        this.applyColor(-16777216);
        this.clearPaint.setColor(0);
        this.cornerPaint = new Paint(4);
        this.cornerPaint.setStyle(Paint.Style.FILL);
        // Copies cornerPaint's settings at construction; later changes to one do not reach the
        // other.
        this.edgePaint = new Paint(this.cornerPaint);
    }

    public final void applyColor(int color) {
        this.startColor = ColorUtils.setAlphaComponent(color, 68);
        this.midColor = ColorUtils.setAlphaComponent(color, 20);
        this.endColor = ColorUtils.setAlphaComponent(color, 0);
        this.colorPaint.setColor(this.startColor);
    }
}
