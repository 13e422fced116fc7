/*
 * Layout parameters adding fixed, enabled, weight and gravity to ViewGroup.LayoutParams; neither
 * constructor sets them, so they start at false or zero.
 */
package app.views.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public final class CenterLayoutParams extends ViewGroup.LayoutParams {

    public boolean fixed;

    public boolean enabled;

    public float weight;

    public int gravity;

    public CenterLayoutParams(int width, int height) {
        super(width, height);
    }

    public CenterLayoutParams(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
