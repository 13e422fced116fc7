// Stand-in for loadingviewlib's LVCircularJump (not served): four dots jumping in turn.
package com.ldoublem.loadingviewlib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.ldoublem.loadingviewlib.view.base.LVBase;

public class LVCircularJump extends LVBase {
    public LVCircularJump(Context context) { super(context); }

    public LVCircularJump(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), r = Math.min(w / 10f, h / 4f);
        int jumping = (int) (progress * 4) % 4;
        for (int i = 0; i < 4; i++) {
            float cx = w / 8f + i * w / 4f;
            float cy = h / 2f - (i == jumping ? r : 0);
            canvas.drawCircle(cx, cy, r, paint);
        }
    }
}
