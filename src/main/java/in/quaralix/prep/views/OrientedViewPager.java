package in.quaralix.prep.views;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.customview.view.AbsSavedState;
import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that pages horizontally or, with setVertical(true), vertically: pages are laid out
 * one under the other and a vertical swipe turns them.
 */
public class OrientedViewPager extends ViewPager {

    private boolean vertical;

    public OrientedViewPager(@NonNull Context context) {
        this(context, null);
    }

    public OrientedViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVertical(boolean vertical) {
        this.vertical = vertical;
        setPageTransformer(true, vertical ? new VerticalTransformer() : null);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public boolean isVertical() {
        return vertical;
    }

    /** VERTICAL pages up and down, HORIZONTAL side to side. */
    public void setOrientation(app.views.custom.Orientation orientation) {
        setVertical(orientation == app.views.custom.Orientation.VERTICAL);
    }

    /** Turns pages with the given scroller instead of the pager's own (its private mScroller). */
    public void setScroller(android.widget.Scroller scroller) {
        try {
            java.lang.reflect.Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, scroller);
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
    }

    /** Draws the pages through the given transformer, in reverse drawing order. */
    public void applyPageTransformer(@Nullable PageTransformer transformer) {
        setPageTransformer(true, transformer);
    }

    /**
     * Tells the listener, on every page change, whether the first page is showing (true) or the
     * user has moved past it (false).
     */
    public void setScrollListner(@Nullable app.views.custom.ToggleListener listener) {
        if (listener == null) {
            return;
        }
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                listener.onToggled(position == 0);
            }
        });
    }

    /** In vertical mode a touch's x and y are swapped, so the horizontal pager sees a swipe. */
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        float newX = (ev.getY() / height) * width;
        float newY = (ev.getX() / width) * height;
        ev.setLocation(newX, newY);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!vertical) {
            return super.onInterceptTouchEvent(ev);
        }
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(vertical ? swapXY(ev) : ev);
    }

    private static final class VerticalTransformer implements PageTransformer {
        @Override
        public void transformPage(@NonNull View page, float position) {
            if (position < -1 || position > 1) {
                page.setAlpha(0f);
            } else {
                page.setAlpha(1f);
                page.setTranslationX(page.getWidth() * -position);
                page.setTranslationY(position * page.getHeight());
            }
        }
    }

    /** The saved position and adapter state, rebuilt by ViewPagerStateCreator. */
    public static class ViewPagerSavedState extends AbsSavedState {
        public int savedInt;
        public Parcelable savedParcelable;
        public ClassLoader savedLoader;

        public ViewPagerSavedState(@NonNull Parcelable superState) {
            super(superState);
        }

        public ViewPagerSavedState(@NonNull Parcel source) {
            super(source, null);
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(savedInt);
            dest.writeParcelable(savedParcelable, flags);
        }
    }
}
