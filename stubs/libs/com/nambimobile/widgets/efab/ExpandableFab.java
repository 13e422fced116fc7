// Stand-in for nambimobile's expandable-fab ExpandableFab (not served): the main button of an
// ExpandableFabLayout; a click runs defaultOnClickBehavior (set by the layout: open or close the menu),
// then the app's own listener.
package com.nambimobile.widgets.efab;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import kotlin.jvm.functions.Function0;

public class ExpandableFab extends FloatingActionButton {
    private Function0<?> defaultOnClickBehavior;

    public ExpandableFab(Context context) { this(context, null); }

    public ExpandableFab(Context context, AttributeSet attrs) {
        super(context, attrs);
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
