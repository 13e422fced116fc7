// Stand-in for PhilJay's MPAndroidChart (not served): the base of bar and line charts: left/right axes, grid, axis labels, the visible x range and
// horizontal dragging through it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {
    protected final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected final RectF content = new RectF();
    protected final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private float visibleXRangeMaximum = Float.MAX_VALUE;
    /** Left end of the visible x range, in x units. */
    protected float viewMinX;
    protected float minX, maxX, minY, maxY;
    private float lastTouchX;
    private boolean dragged;

    public BarLineChartBase(Context context) { this(context, null); }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        gridPaint.setStyle(Paint.Style.STROKE);
    }

    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public boolean isDragEnabled() { return dragEnabled; }
    public void setDragEnabled(boolean enabled) { dragEnabled = enabled; }
    public boolean isScaleEnabled() { return scaleEnabled; }
    public void setScaleEnabled(boolean enabled) { scaleEnabled = enabled; }

    public void setVisibleXRangeMaximum(float range) {
        visibleXRangeMaximum = range;
        invalidate();
    }

    /** Shows the chart from its start again. */
    public void fitScreen() {
        viewMinX = Float.NEGATIVE_INFINITY;
        invalidate();
    }

    /** The x value at the left edge of the visible range, never below the axis start. */
    public float getLowestVisibleX() { return Math.max(minX, viewMinX); }

    /** The x value at the right edge of the visible range, never beyond the axis end. */
    public float getHighestVisibleX() { return Math.min(maxX, viewMinX + visibleRange()); }

    protected float visibleRange() { return Math.min(maxX - minX, visibleXRangeMaximum); }

    protected void computeRange() {
        minX = xAxis.isAxisMinCustom() ? xAxis.getAxisMinimum() : data.getXMin() - xPadding();
        maxX = xAxis.isAxisMaxCustom() ? xAxis.getAxisMaximum() : data.getXMax() + xPadding();
        if (maxX <= minX) maxX = minX + 1f;
        minY = axisLeft.isAxisMinCustom() ? axisLeft.getAxisMinimum() : Math.min(0f, data.getYMin());
        maxY = axisLeft.isAxisMaxCustom() ? axisLeft.getAxisMaximum() : data.getYMax();
        if (maxY <= minY) maxY = minY + 1f;
        maxY += (maxY - minY) * 0.1f;
        viewMinX = Math.max(minX, Math.min(viewMinX, maxX - visibleRange()));
    }

    /** Extra x room on both sides (bars need half a bar). */
    protected float xPadding() { return 0f; }

    public float px(float x) { return content.left + (x - viewMinX) / visibleRange() * content.width(); }

    public float py(float y) { return content.bottom - (y - minY) / (maxY - minY) * content.height(); }

    @Override
    protected void drawChart(Canvas canvas) {
        computeRange();
        float labelSpace = dp(Math.max(xAxis.getTextSize(), axisLeft.getTextSize()) + 8);
        content.set(axisLeft.isEnabled() ? labelSpace * 2 + dp(axisLeft.getXOffset()) : dp(8), dp(8),
                getWidth() - (axisRight.isEnabled() ? labelSpace * 2 : dp(8)), getHeight() - labelSpace - dp(Math.abs(xAxis.getYOffset())));
        if (content.width() <= 0 || content.height() <= 0) return;
        if (drawGridBackground) {
            gridPaint.setStyle(Paint.Style.FILL);
            gridPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, gridPaint);
            gridPaint.setStyle(Paint.Style.STROKE);
        }
        drawYAxis(canvas);
        drawXAxis(canvas);
        int save = canvas.save();
        canvas.clipRect(content);
        drawData(canvas);
        drawHighlight(canvas);
        canvas.restoreToCount(save);
    }

    private void drawYAxis(Canvas canvas) {
        if (!axisLeft.isEnabled()) return;
        textPaint.setTextSize(dp(axisLeft.getTextSize()));
        textPaint.setColor(axisLeft.getTextColor());
        textPaint.setTypeface(axisLeft.getTypeface());
        textPaint.setTextAlign(Paint.Align.RIGHT);
        gridPaint.setColor(axisLeft.getGridColor());
        gridPaint.setPathEffect(null);
        for (int i = 0; i <= 5; i++) {
            float value = minY + (maxY - minY) * i / 5f;
            float y = py(value);
            if (axisLeft.isDrawGridLinesEnabled()) {
                gridPaint.setPathEffect(axisLeft.getGridDashPathEffect());
                canvas.drawLine(content.left, y, content.right, y, gridPaint);
            }
            canvas.drawText(axisLeft.getValueFormatter().getAxisLabel(value, axisLeft),
                    content.left - dp(axisLeft.getXOffset()), y + textPaint.getTextSize() / 3f, textPaint);
        }
        gridPaint.setPathEffect(null);
        if (axisLeft.isDrawAxisLineEnabled()) canvas.drawLine(content.left, content.top, content.left, content.bottom, gridPaint);
    }

    private void drawXAxis(Canvas canvas) {
        if (!xAxis.isEnabled()) return;
        textPaint.setTextSize(dp(xAxis.getTextSize()));
        textPaint.setColor(xAxis.getTextColor());
        textPaint.setTypeface(xAxis.getTypeface());
        textPaint.setTextAlign(Paint.Align.CENTER);
        gridPaint.setColor(xAxis.getGridColor());
        float step = Math.max(xAxis.getGranularity(), visibleRange() / 6f);
        if (xAxis.getGranularity() > 0) step = (float) Math.ceil(step / xAxis.getGranularity()) * xAxis.getGranularity();
        float labelY = xAxis.getPosition() == XAxis.XAxisPosition.TOP ? content.top + textPaint.getTextSize()
                : content.bottom + textPaint.getTextSize() + dp(xAxis.getYOffset());
        for (float x = (float) Math.ceil(minX / step) * step; x <= maxX; x += step) {
            float at = xAxis.isCenterAxisLabelsEnabled() ? x + step / 2f : x;
            float sx = px(at);
            if (sx < content.left - 1 || sx > content.right + 1) continue;
            if (xAxis.isDrawGridLinesEnabled()) canvas.drawLine(px(x), content.top, px(x), content.bottom, gridPaint);
            canvas.drawText(xAxis.getValueFormatter().getAxisLabel(x, xAxis), sx + dp(xAxis.getXOffset()) - dp(5), labelY, textPaint);
        }
        if (xAxis.isDrawAxisLineEnabled()) canvas.drawLine(content.left, content.bottom, content.right, content.bottom, gridPaint);
    }

    protected abstract void drawData(Canvas canvas);

    private void drawHighlight(Canvas canvas) {
        if (highlight == null) return;
        DataSet<?> set = data.getDataSetByIndex(highlight.getDataSetIndex());
        if (set == null) return;
        float x = px(highlight.getX()), y = py(highlight.getY() * phaseY);
        gridPaint.setColor(Color.rgb(255, 187, 115));
        gridPaint.setPathEffect(null);
        canvas.drawLine(x, content.top, x, content.bottom, gridPaint);
        if (marker != null) {
            Entry e = null;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry candidate = set.getEntryForIndex(i);
                if (e == null || Math.abs(candidate.getX() - highlight.getX()) < Math.abs(e.getX() - highlight.getX())) e = candidate;
            }
            marker.refreshContent(e, highlight);
            marker.draw(canvas, x, y);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data == null) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                dragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - lastTouchX;
                if (dragEnabled && Math.abs(dx) > dp(4) && content.width() > 0) {
                    viewMinX -= dx / content.width() * visibleRange();
                    lastTouchX = event.getX();
                    dragged = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragged && content.width() > 0) {
                    float x = viewMinX + (event.getX() - content.left) / content.width() * visibleRange();
                    DataSet<?> set = data.getDataSetByIndex(0);
                    Entry nearest = null;
                    for (int i = 0; set != null && i < set.getEntryCount(); i++) {
                        Entry e = set.getEntryForIndex(i);
                        if (nearest == null || Math.abs(e.getX() - x) < Math.abs(nearest.getX() - x)) nearest = e;
                    }
                    if (nearest != null) highlightValue(new Highlight(nearest.getX(), nearest.getY(), 0));
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() { return super.performClick(); }
}
