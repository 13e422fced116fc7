// Stand-in for nambimobile's expandable-fab ExpandableFabLayout (not served): holds an ExpandableFab, its
// FabOptions and an optional Overlay. A click on the fab opens the menu (options stacked above the fab,
// overlay shown) or closes it; a click on an option or on the overlay closes it.
package com.nambimobile.widgets.efab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.ArrayList;
import java.util.List;

public class ExpandableFabLayout extends CoordinatorLayout {
    private ExpandableFab fab;
    private Overlay overlay;
    private final List<FabOption> options = new ArrayList<>();
    private boolean open;

    public ExpandableFabLayout(Context context) { this(context, null); }

    public ExpandableFabLayout(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof ExpandableFab) {
            fab = (ExpandableFab) child;
            fab.setDefaultOnClickBehavior(() -> {
                if (open) close(); else open();
                return null;
            });
        } else if (child instanceof FabOption) {
            FabOption option = (FabOption) child;
            options.add(option);
            option.setVisibility(open ? VISIBLE : GONE);
            option.setDefaultOnClickBehavior(() -> {
                close();
                return Boolean.TRUE;
            });
        } else if (child instanceof Overlay) {
            overlay = (Overlay) child;
            overlay.setDefaultOnClickBehavior(() -> {
                close();
                return null;
            });
        }
    }

    public boolean isOpen() { return open; }

    public void open() {
        open = true;
        if (overlay != null) overlay.setVisibility(VISIBLE);
        float step = fab != null && fab.getHeight() > 0 ? fab.getHeight() * 1.2f : 160f;
        for (int i = 0; i < options.size(); i++) {
            FabOption option = options.get(i);
            option.setVisibility(VISIBLE);
            option.setTranslationY(0f);
            option.animate().translationY(-step * (i + 1)).setDuration(200).start();
        }
        if (fab != null) fab.animate().rotation(45f).setDuration(200).start();
    }

    public void close() {
        open = false;
        for (FabOption option : options) {
            option.animate().cancel();
            option.setTranslationY(0f);
            option.setVisibility(GONE);
        }
        if (overlay != null) overlay.setVisibility(GONE);
        if (fab != null) fab.animate().rotation(0f).setDuration(200).start();
    }
}
