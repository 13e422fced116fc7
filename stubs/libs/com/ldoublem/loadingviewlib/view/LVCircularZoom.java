// Stand-in for loadingviewlib's LVCircularZoom (not served): three dots growing and shrinking in turn.
package com.ldoublem.loadingviewlib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.ldoublem.loadingviewlib.view.base.LVBase;

public class LVCircularZoom extends LVBase {
    public LVCircularZoom(Context context) { super(context); }

    public LVCircularZoom(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), r = Math.min(w / 6f, h / 2f);
        for (int i = 0; i < 3; i++) {
            float phase = (progress + i / 3f) % 1f;
            float scale = 0.4f + 0.6f * Math.abs(1f - 2f * phase);
            canvas.drawCircle(w / 6f + i * w / 3f, h / 2f, r * scale, paint);
        }
    }
}
