// Stand-in for loadingviewlib's LVBlock (not served): a block that slides over its shadow.
package com.ldoublem.loadingviewlib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.ldoublem.loadingviewlib.view.base.LVBase;

public class LVBlock extends LVBase {
    public LVBlock(Context context) { super(context); }

    public LVBlock(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), side = Math.min(w, h) / 3f;
        canvas.drawRect(0, h - side / 3f, w, h, shadowPaint);
        float x = (w - side) * (progress < .5f ? progress * 2 : (1 - progress) * 2);
        canvas.drawRect(x, h - side - side / 3f, x + side, h - side / 3f, paint);
    }
}
