/*
 * Paints one subtitle cue onto a Canvas, either as a bitmap scaled into destRect or as text from
 * two StaticLayouts. The constructor only fixes the paints, the theme line spacing and a
 * density-scaled edge width. Callers must set the public layout, bitmap, offset and colour fields
 * before draw. In text mode, draw paints an optional background box, then the chosen edge effect
 * from outlineLayout, then the fill from textLayout. All of this happens on a translated canvas
 * that is restored at the end.
 */
package app.home.adapters;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

public final class SubtitlePainter {
    public final Paint backgroundPaint;
    public final Paint bitmapPaint;
    public final float lineSpacingExtra;
    public final float lineSpacingMultiplier;
    public final float shadowOffset;
    public final float shadowRadius;
    
    public StaticLayout outlineLayout;
    public StaticLayout textLayout;
    /**
     * draw uses this as horizontal padding, added on both sides of the background box.
     */
    public int verticalOffset;
    
    public final TextPaint textPaint;
    public final float strokeWidth;
    
    public Rect destRect;
    public Bitmap bitmap;
    public int translateY;
    public int translateX;
    public int backgroundColor;
    public int edgeType;
    public int outlineColor;
    public int textColor;
    public float shadowDx;
    public float shadowDy;

    public int boundsLeft;
    public int boundsTop;
    public int boundsRight;
    public int boundsBottom;
    public CharSequence text;
    public Layout.Alignment textAlignment;
    public float line;
    public int lineType;
    public int lineAnchor;
    public float position;
    public int positionAnchor;
    public float size;
    public float bitmapHeight;
    public int windowColor;
    public float textScale;

    public SubtitlePainter(Context context) {
        // Result indices 0 and 1 below follow the order of this array. The defaults are 0 px extra
        // spacing and a multiplier of 1.0.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes((AttributeSet) null, new int[]{android.R.attr.lineSpacingExtra, android.R.attr.lineSpacingMultiplier}, 0, 0);
        this.lineSpacingExtra = obtainStyledAttributes.getDimensionPixelSize(0, 0);
        this.lineSpacingMultiplier = obtainStyledAttributes.getFloat(1, 1.0f);
        // Recycle must come after both reads, because the TypedArray must not be used once
        // returned.
        obtainStyledAttributes.recycle();
        float f = context.getResources().getDisplayMetrics().densityDpi;
        // This is 2 dp rounded to whole pixels. At densityDpi 320 it gives 320*2/160 = 4 px; at
        // 240 it gives 3 px.
        this.strokeWidth = Math.round((f * 2.0f) / 160.0f);
        // The shadow radius and shadow offset reuse the same pixel value as the outline stroke.
        this.shadowRadius = strokeWidth;
        this.shadowOffset = shadowRadius;
        this.textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setSubpixelText(true);
        this.backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.FILL);
        this.bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setFilterBitmap(true);
    }

    public final void draw(Canvas canvas, boolean isText) {
        if (!isText) {
            // Bitmap mode needs both destRect and bitmap set. The getClass calls fail fast with
            // NullPointerException if either is null.
            destRect.getClass();
            bitmap.getClass();
            canvas.drawBitmap(bitmap, null, destRect, bitmapPaint);
        } else {
            // In text mode nothing is drawn until both layouts exist.
            if (textLayout == null || outlineLayout == null) return;
            
            // Saving first lets the translation below be undone exactly by restoreToCount.
            int savedCount = canvas.save();
            canvas.translate(translateX, translateY);

            // Check if background color has alpha > 0
            if (Color.alpha(backgroundColor) > 0) {
                android.graphics.Paint paint = backgroundPaint;
                paint.setColor(backgroundColor);
                // Example: with a layout width of 200 and a verticalOffset of 10, the box spans x
                // from -10 to 210 and the full layout height.
                canvas.drawRect(-verticalOffset, 0.0f, textLayout.getWidth() + verticalOffset, textLayout.getHeight(), paint);
            }

            // These paint changes only show up through layouts that were built with this same
            // textPaint.
            android.text.TextPaint textPaint = this.textPaint;

            if (edgeType == 1) {
                // Outline edge
                textPaint.setStrokeJoin(Paint.Join.ROUND);
                // The outline is drawn as a stroked copy first, so the fill drawn later sits on
                // top of it.
                textPaint.setStrokeWidth(strokeWidth);
                textPaint.setColor(outlineColor);
                textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                outlineLayout.draw(canvas);
            } else if (edgeType == 2) {
                // Drop shadow edge
                textPaint.setShadowLayer(shadowRadius, shadowOffset, shadowOffset, outlineColor);
            } else if (edgeType == 3 || edgeType == 4) {
                // Raised or depressed edge
                boolean isDepressed = (edgeType == 3);
                // Type 3 uses -1 for the up-left shadow and outlineColor for the down-right one;
                // type 4 swaps the two.
                int textBackColor = isDepressed ? -1 : outlineColor;
                int textHighlightColor = isDepressed ? outlineColor : -1;
                // Example: with a 4 px radius, the two shadows sit 2 px up-left and 2 px
                // down-right.
                float offset = shadowRadius / 2.0f;

                textPaint.setColor(textColor);
                textPaint.setStyle(Paint.Style.FILL);
                textPaint.setShadowLayer(shadowRadius, -offset, -offset, textBackColor); // Top-left
                outlineLayout.draw(canvas);
                // This second shadow applies to the textLayout draw that follows.
                textPaint.setShadowLayer(shadowRadius, offset, offset, textHighlightColor); // Bottom-right
            }

            textPaint.setColor(textColor);
            textPaint.setStyle(Paint.Style.FILL);
            textLayout.draw(canvas);
            // Clearing the shadow stops it carrying into the next draw with a different edge type.
            // The stroke settings from type 1 need no reset, because the FILL style ignores them.
            textPaint.setShadowLayer(0, 0, 0, 0);
            
            canvas.restoreToCount(savedCount);
        }
    }
}
