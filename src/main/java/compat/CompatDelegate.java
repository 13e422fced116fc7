package compat;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * The state of AppCompat's delegate that its status-guard insets listener reads and writes (the
 * library keeps these fields package-private): the action-mode bar, the sub-decor, the status guard
 * view and two scratch Rects.
 */
public class CompatDelegate {
    public Context context;
    public View actionModeView;
    public ViewGroup subDecor;
    public View statusGuard;
    public Rect tempRect1;
    public Rect tempRect2;
    public boolean overlayActionMode;
}
