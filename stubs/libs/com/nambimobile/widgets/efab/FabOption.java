// Stand-in for nambimobile's expandable-fab FabOption (not served): one option of the menu. A click runs
// defaultOnClickBehavior (set by the layout: close the menu; it answers true when the click may go on),
// then the app's own listener.
package com.nambimobile.widgets.efab;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import kotlin.jvm.functions.Function0;

public class FabOption extends FloatingActionButton {
    private Function0<?> defaultOnClickBehavior;

    public FabOption(Context context) { this(context, null); }

    public FabOption(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(null);
    }

    public Function0<?> getDefaultOnClickBehavior() { return defaultOnClickBehavior; }

    public void setDefaultOnClickBehavior(Function0<?> behavior) { defaultOnClickBehavior = behavior; }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        super.setOnClickListener(v -> {
            Object handled = defaultOnClickBehavior != null ? defaultOnClickBehavior.invoke() : Boolean.TRUE;
            if (Boolean.TRUE.equals(handled) && listener != null) listener.onClick(v);
        });
    }
}
