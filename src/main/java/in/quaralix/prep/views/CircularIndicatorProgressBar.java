/*
 * Draws a circular progress ring: a full base circle, a progress arc that starts at twelve o'clock
 * and runs clockwise, and an optional dot at the arc's end. The progress field holds the sweep
 * angle in degrees, not the raw value. setProgress converts a value to that angle and animates
 * toward it, and each animation frame triggers a redraw. The setters store styling, and onDraw
 * applies it to both paints on every frame.
 */
package in.quaralix.prep.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public class CircularIndicatorProgressBar extends View {
    // Paint objects for progress and base
    public final Paint progressPaint;
    public final Paint basePaint;
    // Total angle for progress
    public final float totalAngle = 360;
    public int maxProgress = 100;
    // Value to track progress
    public float progress = 0;
    // Progress Bar widths
    public int progressWidth = 20;
    public int baseWidth = 13;
    // Animation
    public final int animationDuration = 400;
    public boolean roundedCap = true;
    public int viewWidth;
    public int progressColor = Color.BLACK;
    public int baseColor = Color.BLACK;
    // Draws a dot at the end of the progress arc.
    public boolean showIndicator = false;

    // Constructor
    public CircularIndicatorProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Initialize paint objects
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        basePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public final void setColors(int progressColor, int baseColor) {
        this.progressColor = progressColor;
        this.baseColor = baseColor;
        this.invalidate();
    }

    public final void setRoundedCap(boolean roundedCap) {
        this.roundedCap = roundedCap;
        this.invalidate();
    }

    /**
     * Method to draw progress bar
     *
     * @param canvas Canvas to draw on
     */
    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        viewWidth = getWidth();
        int viewHeight = getHeight();
        int mMin = Math.min(viewWidth, viewHeight);

        // Bounds for progress arc
        RectF rectF = new RectF(progressWidth / 2f, progressWidth / 2f, mMin - progressWidth / 2f, mMin - progressWidth / 2f);

        // Configure progress paint
        progressPaint.setColor(progressColor);
        // Both paints are reconfigured on every draw, partly because the indicator below switches
        // progressPaint to FILL.
        progressPaint.setStrokeWidth(progressWidth);
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeCap(roundedCap ? Paint.Cap.ROUND : Paint.Cap.BUTT);
        progressPaint.setStyle(Paint.Style.STROKE);

        // Configure base paint
        basePaint.setColor(baseColor);
        basePaint.setStrokeWidth(baseWidth);
        basePaint.setAntiAlias(true);
        basePaint.setStrokeCap(roundedCap ? Paint.Cap.ROUND : Paint.Cap.BUTT);
        basePaint.setStyle(Paint.Style.STROKE);

        // Draw base circle
        canvas.drawArc(rectF, 0, totalAngle, false, basePaint);

        // Draw progress arc
        canvas.drawArc(rectF, -90, progress, false, progressPaint);

        // The end point lies on the arc's centre line at angle progress - 90 degrees. Its dot
        // radius equals progressWidth, so the dot is twice as wide as the stroke.
        if (showIndicator) {
            double end = Math.toRadians(progress - 90);
            float radius = rectF.width() / 2f;
            progressPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(rectF.centerX() + radius * (float) Math.cos(end), rectF.centerY() + radius * (float) Math.sin(end), progressWidth, progressPaint);
        }
    }

    public void setShowIndicator(boolean showIndicator) {
        this.showIndicator = showIndicator;
        invalidate();
    }

    public void setBaseWidth(int baseWidth) {
        this.baseWidth = baseWidth;
        invalidate();
    }

    // Configuration methods
    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    /**
     * The target angle is 360 / maxProgress * currentValue; for example, with max 100 and value 25
     * the target is 90 degrees. Call setMaxProgress first, because a later change does not rescale
     * the arc. The animation starts from the angle currently shown, so a new call continues from
     * wherever the previous one had reached.
     */
    public void setProgress(int currentValue) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(progress, totalAngle / maxProgress * currentValue);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.setDuration(animationDuration);
        valueAnimator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        valueAnimator.start();
    }

    public void setProgressWidth(int progressWidth) {
        this.progressWidth = progressWidth;
        invalidate();
    }

    public void setShadowColor(int shadowColor) {
        invalidate();
    }

    public void setTextColor(int textColor) {
        invalidate();
    }
}
