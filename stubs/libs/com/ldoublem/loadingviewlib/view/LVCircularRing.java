// Stand-in for loadingviewlib's LVCircularRing (not served): an arc turning on a shadow ring.
package com.ldoublem.loadingviewlib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.ldoublem.loadingviewlib.view.base.LVBase;

public class LVCircularRing extends LVBase {
    private final RectF box = new RectF();

    public LVCircularRing(Context context) { super(context); }

    public LVCircularRing(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight()), stroke = size / 10f;
        paint.setStyle(Paint.Style.STROKE);
        shadowPaint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        shadowPaint.setStrokeWidth(stroke);
        box.set(stroke, stroke, size - stroke, size - stroke);
        canvas.drawArc(box, 0, 360, false, shadowPaint);
        canvas.drawArc(box, progress * 360f, 90, false, paint);
    }
}
