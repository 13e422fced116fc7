/*
 * WebView that still runs the base touch and click handling but always reports the event as
 * unhandled.
 */
package app.home.adapters;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public final class TouchBlockingWebView extends WebView {
    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        super.onTouchEvent(motionEvent);
        // Returning false on a down event means the later events of that gesture are not delivered
        // to this view.
        return false;
    }

    @Override
    public final boolean performClick() {
        super.performClick();
        // The base click handling still runs, even though false is returned.
        return false;
    }

    public TouchBlockingWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
