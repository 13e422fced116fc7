/*
 * Popup with an empty content view whose layout passes are used to measure the soft keyboard
 * height for keyboardListener. On each global layout it reads the visible display frame and keeps
 * the largest bottom edge seen so far in lowestBottom. It then reports the gap between that edge
 * and the current bottom.
 */
package app.config;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

import app.base.BaseActivity;
import media.ExtractorsFactoryHolder;

public final class KeyboardPopupWindow extends PopupWindow implements ViewTreeObserver.OnGlobalLayoutListener {

    public final Activity activity;
    public final int fullHeight;
    public final View anchor;
    public int lowestBottom;
    public ExtractorsFactoryHolder keyboardListener;

    public KeyboardPopupWindow(BaseActivity activity, int fullHeight) {
        super(activity);
        this.activity = activity;
        this.fullHeight = fullHeight;
        anchor = new View(activity);
        this.setContentView(this.anchor);
        this.anchor.getViewTreeObserver().addOnGlobalLayoutListener(this);
        this.setBackgroundDrawable(new ColorDrawable(0));
        this.setWidth(0);
        this.setHeight(-1);
        this.setSoftInputMode(16);
        this.setInputMethodMode(1);
    }

    @Override
    public final void onGlobalLayout() {
        Rect frame = new Rect();
        this.anchor.getWindowVisibleDisplayFrame(frame);
        int bottom = frame.bottom;
        // A bottom beyond fullHeight reports 0; keyboardListener must already be set by then,
        // because this call is not guarded.
        if (bottom > this.fullHeight) {
            this.keyboardListener.onKeyboardHeight(0);
        } else {
            // With a largest bottom of 1900 and a current bottom of 1100, the reported height is
            // 800; the first pass sets lowestBottom to its own bottom and reports 0.
            if (bottom > this.lowestBottom) {
                this.lowestBottom = bottom;
            }

            // Keyboard height is the distance from the lowest visible bottom seen so far
            int keyboardHeight = this.lowestBottom - bottom;
            ExtractorsFactoryHolder listener;
            if ((listener = this.keyboardListener) != null) {
                listener.onKeyboardHeight(keyboardHeight);
            }

        }
    }
}
