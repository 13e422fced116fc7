/*
 * Draws a filled circle with a soft shadow around it, centred in the view. Colours come from XML
 * attributes or from the setters. onSizeChanged computes the centre and radius, then re-applies
 * the shadow, because the shadow's blur depends on that radius.
 */
package in.quaralix.prep.views;

import app.di.AttrIds;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CircularView extends View {

    public final Paint fillPaint;
    public float centerX, centerY;
    public int radius;
    public int buttonColor = Color.WHITE;
    public int shadowColor = Color.GRAY;

    public CircularView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Set the layer type to SOFTWARE and disable hardware acceleration
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        // Initialize the paint object for drawing the circle
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);

        if (attrs != null) {
            // Index 0 of circularViewAttrs is the fill colour and index 1 is the shadow colour.
            TypedArray a = context.obtainStyledAttributes(attrs, AttrIds.circularViewAttrs);

            buttonColor = a.getColor(0, buttonColor);
            shadowColor = a.getColor(1, shadowColor);

            a.recycle();
        }

        setViewColor(buttonColor);
    }

    public int getButtonColor() {
        return buttonColor;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Draw the filled circle
        canvas.drawCircle(centerX, centerY, radius - (radius * 0.3f), fillPaint);

        super.onDraw(canvas);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Calculate the center of the view
        centerX = w / 2;
        centerY = h / 2;
        radius = Math.min(w, h) / 2;

        // Before the first size change the radius is 0, which gives a blur of 0, so the shadow
        // becomes visible only once this runs.
        setShadowColor(shadowColor);
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        // Set shadow radius and color
        float shadowRadius = radius * 0.3f;
        fillPaint.setShadowLayer(shadowRadius, 0, 0, shadowColor);
        invalidate();
    }

    public void setViewColor(int viewColor) {
        buttonColor = viewColor;
        fillPaint.setColor(buttonColor);
        invalidate();
    }
}
