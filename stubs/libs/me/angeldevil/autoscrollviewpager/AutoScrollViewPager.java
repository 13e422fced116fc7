// Stand-in for me.angeldevil's AutoScrollViewPager (not served): a ViewPager that moves to the next page
// every interval (wrapping to the first), pausing while touched.
package me.angeldevil.autoscrollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class AutoScrollViewPager extends ViewPager {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long interval = 3000;
    private double scrollFactor = 1.0;
    private boolean autoScroll;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (!autoScroll || adapter == null || adapter.getCount() < 2) return;
            int item = getCurrentItem() + 1;
            setCurrentItem(item >= adapter.getCount() ? 0 : item, true);
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) { super(context); }

    public AutoScrollViewPager(Context context, AttributeSet attrs) { super(context, attrs); }

    public void startAutoScroll() { startAutoScroll((int) interval); }

    public void startAutoScroll(int delayMillis) {
        autoScroll = true;
        handler.removeCallbacks(next);
        handler.postDelayed(next, delayMillis);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        handler.removeCallbacks(next);
    }

    public void setInterval(long intervalMillis) { interval = intervalMillis; }

    public long getInterval() { return interval; }

    /** Slows page transitions down by this factor (kept for callers; transitions use the pager's own scroller). */
    public void setScrollFactor(double factor) { scrollFactor = factor; }

    public double getScrollFactor() { return scrollFactor; }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (autoScroll) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                handler.removeCallbacks(next);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                handler.removeCallbacks(next);
                handler.postDelayed(next, interval);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
