// Stand-in for wajahatkarim's EasyFlipView (not served): a card of two children (0 = back, 1 = front)
// that flips round its vertical axis on flipTheView() or on a tap. Fields R, Q, e0, U, b0, c0 and b()
// are the shrunk library's names that the app's code reads: R = back layout, Q = front layout,
// e0 = the side shown, U = flip on touch, b0 = flip back by itself, c0 = that delay (ms), b() = flip.
package com.wajahatkarim3.easyflipview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import flip.FlipSide;

public class EasyFlipView extends FrameLayout {
    public View R;
    public View Q;
    public FlipSide e0 = FlipSide.FRONT_SIDE;
    public boolean U = true;
    public boolean b0 = false;
    public int c0 = 1000;
    private int duration = 400;
    private boolean flipping;
    private final GestureDetector tap;

    public EasyFlipView(Context context) { this(context, null); }

    public EasyFlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tap = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) { return isEnabled() && U; }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (isEnabled() && U) b();
                return true;
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findSides();
    }

    private void findSides() {
        if (getChildCount() < 2) return;
        R = getChildAt(0);
        Q = getChildAt(1);
        R.setVisibility(e0 == FlipSide.FRONT_SIDE ? GONE : VISIBLE);
        Q.setVisibility(e0 == FlipSide.FRONT_SIDE ? VISIBLE : GONE);
    }

    public FlipSide getCurrentFlipState() { return e0; }

    public boolean isFrontSide() { return e0 == FlipSide.FRONT_SIDE; }

    public boolean isBackSide() { return e0 == FlipSide.BACK_SIDE; }

    public void setFlipDuration(int millis) { duration = millis; }

    public void setFlipOnTouch(boolean flipOnTouch) { U = flipOnTouch; }

    public void setAutoFlipBack(boolean autoFlipBack) { b0 = autoFlipBack; }

    public void setAutoFlipBackTime(int millis) { c0 = millis; }

    public void flipTheView() { b(); }

    /** Flips to the other side: the shown side turns away, then the other turns in. */
    public void b() {
        if (R == null || Q == null) findSides();
        if (R == null || Q == null || flipping) return;
        final View out = e0 == FlipSide.FRONT_SIDE ? Q : R;
        final View in = e0 == FlipSide.FRONT_SIDE ? R : Q;
        e0 = e0 == FlipSide.FRONT_SIDE ? FlipSide.BACK_SIDE : FlipSide.FRONT_SIDE;
        flipping = true;
        float distance = 8000 * getResources().getDisplayMetrics().density;
        out.setCameraDistance(distance);
        in.setCameraDistance(distance);
        out.animate().rotationY(90f).setDuration(duration / 2).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                out.animate().setListener(null);
                out.setVisibility(GONE);
                out.setRotationY(0f);
                in.setRotationY(-90f);
                in.setVisibility(VISIBLE);
                in.animate().rotationY(0f).setDuration(duration / 2).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator a) {
                        in.animate().setListener(null);
                        flipping = false;
                        if (b0 && e0 == FlipSide.BACK_SIDE) {
                            new Handler(Looper.getMainLooper()).postDelayed(EasyFlipView.this::b, c0);
                        }
                    }
                });
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isEnabled() && U) tap.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return (isEnabled() && U) || super.onTouchEvent(event);
    }
}
