/*
 * Watches a layout's global layout passes to detect the soft keyboard opening and closing, and
 * notifies each PlayerControls entry in listeners. Each pass measures how much of the root view
 * falls outside the visible window frame and compares that with a 100dp threshold; keyboardVisible
 * holds the last reported state, so each change is reported once.
 */
package app.config;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import java.util.Iterator;
import java.util.LinkedList;

import app.playerview.PlayerControls;

public final class KeyboardHeightWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    public boolean keyboardVisible;
    public final View rootView;
    public float threshold;
    /**
     * This is a raw list whose entries are cast to PlayerControls when notified; null entries are
     * skipped.
     */
    public final LinkedList listeners;

    public KeyboardHeightWatcher(Context context, RelativeLayout layout) {
        threshold = 100.0F;
        listeners = new LinkedList();
        rootView = layout;
        keyboardVisible = false;
        layout.getViewTreeObserver().addOnGlobalLayoutListener(this);
        // 100dp converted to pixels
        threshold = TypedValue.applyDimension(1, 100.0F, context.getResources().getDisplayMetrics());
    }

    @Override
    public final void onGlobalLayout() {
        Rect frame = new Rect();
        rootView.getWindowVisibleDisplayFrame(frame);
        // Height of the root view that is hidden by the soft keyboard
        int heightDiff = rootView.getRootView().getHeight() - (frame.bottom - frame.top);
        LinkedList list = listeners;
        // With a root height of 2000 and a visible frame of 1200, heightDiff is 800, which exceeds
        // the threshold, so each entry gets revealControls(800). Because both comparisons are
        // strict, a difference exactly at the threshold changes nothing.
        if (!keyboardVisible && (float) heightDiff > threshold) {
            keyboardVisible = true;
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                PlayerControls controls;
                if ((controls = (PlayerControls) iterator.next()) != null) {
                    controls.revealControls(heightDiff);
                }
            }
        } else if (keyboardVisible && (float) heightDiff < threshold) {
            keyboardVisible = false;
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                PlayerControls controls;
                if ((controls = (PlayerControls) iterator.next()) != null) {
                    controls.resetLayout();
                }
            }
        }
    }
}
