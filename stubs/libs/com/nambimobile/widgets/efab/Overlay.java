// Stand-in for nambimobile's expandable-fab Overlay (not served): the scrim shown behind an open menu;
// a click runs defaultOnClickBehavior (set by the layout: close the menu), then the app's own listener.
package com.nambimobile.widgets.efab;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import kotlin.jvm.functions.Function0;

public class Overlay extends View {
    private Function0<?> defaultOnClickBehavior;

    public Overlay(Context context) { this(context, null); }

    public Overlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.argb(0x99, 0xFF, 0xFF, 0xFF));
        setVisibility(GONE);
        setOnClickListener(null);
    }

    public Function0<?> getDefaultOnClickBehavior() { return defaultOnClickBehavior; }

    public void setDefaultOnClickBehavior(Function0<?> behavior) { defaultOnClickBehavior = behavior; }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        super.setOnClickListener(v -> {
            if (defaultOnClickBehavior != null) defaultOnClickBehavior.invoke();
            if (listener != null) listener.onClick(v);
        });
    }
}
