// Stand-in for anastr's speedviewlib SpeedView (not served): a half-circle gauge that draws its sections,
// tick labels (along the arc, just outside it) and a needle at the current speed.
package com.github.anastr.speedviewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.anastr.speedviewlib.components.Section;

import java.util.List;

public class SpeedView extends Gauge {
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint needlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();

    public SpeedView(Context context) { this(context, null); }

    public SpeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcPaint.setStyle(Paint.Style.STROKE);
        needlePaint.setColor(Color.RED);
        needlePaint.setStrokeWidth(6f);
        textPaint.setColor(0xFF212121);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        float radius = Math.min(w / 2f, h) - speedometerWidth;
        if (radius <= 0) return;
        float cx = w / 2f, cy = Math.min(h, w / 2f + speedometerWidth);
        box.set(cx - radius, cy - radius, cx + radius, cy + radius);
        for (Section s : getSectionList()) {
            arcPaint.setColor(s.color);
            arcPaint.setStrokeWidth(speedometerWidth);
            canvas.drawArc(box, 180f + 180f * s.startOffset, 180f * (s.endOffset - s.startOffset), false, arcPaint);
        }
        textPaint.setTextSize(speedometerWidth / 3f);
        float r = radius + speedometerWidth / 2f + textPaint.getTextSize() * 0.7f;
        List<Float> ticks = getTicks();
        for (int i = 0; i < ticks.size(); i++) {
            CharSequence label = tickLabel(i, ticks.get(i));
            if (label == null) continue;
            double a = Math.PI * (1 + ticks.get(i));
            float y = Math.min(cy + (float) (r * Math.sin(a)) + textPaint.getTextSize() / 3f, h - textPaint.descent());
            canvas.drawText(label.toString(), cx + (float) (r * Math.cos(a)), y, textPaint);
        }
        double angle = Math.PI * (1 + (speed - minSpeed) / (maxSpeed - minSpeed));
        float len = radius - speedometerWidth / 2f;
        canvas.drawLine(cx, cy, cx + (float) (len * Math.cos(angle)), cy + (float) (len * Math.sin(angle)), needlePaint);
        canvas.drawCircle(cx, cy, speedometerWidth / 3f, needlePaint);
    }
}
