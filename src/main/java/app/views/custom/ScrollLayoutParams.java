/*
 * Layout parameters carrying enabled, wrap, margin, weight, spanStart, spanEnd and gravity;
 * neither constructor sets these, so they start at false or zero.
 */
package app.views.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public final class ScrollLayoutParams extends ViewGroup.LayoutParams {

    public boolean enabled;

    public boolean wrap;

    public float margin;

    public float weight;

    public int spanStart;

    public int spanEnd;

    public int gravity;

    /**
     * The two arguments go to the superclass as width and then height.
     */
    public ScrollLayoutParams(int length, int isWrapContent) {
        super(length, isWrapContent);
    }

    public ScrollLayoutParams(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
