// Stand-in for PhilJay's MPAndroidChart (not served): a bar chart; the bars of the data sets stand side by side in each x group.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends BarLineChartBase<BarData> {
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context) { super(context); }

    public BarChart(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override
    protected float xPadding() { return data.getBarWidth() * data.getDataSetCount() / 2f; }

    @Override
    protected void drawData(Canvas canvas) {
        int sets = data.getDataSetCount();
        float width = data.getBarWidth();
        // with centred labels a group fills the middle of [x, x + 1]; otherwise it is centred on x
        float groupStart = xAxis.isCenterAxisLabelsEnabled() ? (1f - width * sets) / 2f : -width * sets / 2f;
        for (int s = 0; s < sets; s++) {
            BarDataSet set = data.getDataSetByIndex(s);
            textPaint.setTextSize(dp(set.getValueTextSize()));
            textPaint.setColor(set.getValueTextColor());
            textPaint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float left = e.getX() + groupStart + s * width;
                barPaint.setColor(set.getColor(i));
                float top = py(e.getY() * phaseY), bottom = py(Math.max(0f, minY));
                canvas.drawRect(px(left), Math.min(top, bottom), px(left + width), Math.max(top, bottom), barPaint);
                if (set.isDrawValuesEnabled()) {
                    canvas.drawText(xAxis.getValueFormatter().getFormattedValue(e.getY()), px(left + width / 2f), top - dp(2), textPaint);
                }
            }
        }
    }
}
