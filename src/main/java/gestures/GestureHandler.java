/*
 * Turns Android gesture callbacks into actions on one target chosen by kind. Kind 0 drives a
 * PlayerTouchListener: swipes, horizontal seek, volume or brightness by scroll, and tap to toggle
 * controls. Kind 1 works on a GestureTouchListener, kinds 2 and 3 play fling-to-swipe animations
 * on NameValuePair and DelegatingRunnable hosts, kind 4 flings a DateLoopView, kind 5 handles taps
 * on an EasyFlipView, and kind 6 forwards long presses. target is cast on each callback, so kind
 * and target type must match or a ClassCastException follows. Callbacks that a kind does not
 * handle fall back to SimpleOnGestureListener.
 */
package gestures;

import app.playerview.GestureTouchListener;
import app.playerview.PlayerTouchListener;
import swipe.DelegatingRunnable;
import swipe.NameValuePair;
import swipe.RotationListener;
import wheel.FlingRunnable;
import zoom.LongPressTarget;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import com.quaralix.lib.timer.datewheeler.DateLoopView;
import com.wajahatkarim3.easyflipview.EasyFlipView;

import java.util.concurrent.TimeUnit;

// One listener for several targets; kind selects the target type and the gesture behaviour.
public final class GestureHandler extends GestureDetector.SimpleOnGestureListener {

    /**
     * Its real type depends on kind; each use casts it.
     */
    public final Object target;
    public final int kind;


    public GestureHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * Shortcut for the date wheel, fixed to kind 4.
     */
    public GestureHandler(DateLoopView view) {
        this.kind = 4;
        this.target = view;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // Only kind 6 reacts; a null longClickListener makes the press a no-op.
        if(kind ==6){
            LongPressTarget host = (LongPressTarget) target;
            View.OnLongClickListener listener = host.longClickListener;
            if (listener != null) {
                listener.onLongClick(host.view);
            }
        }else
            super.onLongPress(e);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if(kind ==4){
            DateLoopView dateview = (DateLoopView) target;
            // The previous scroll task is stopped before a new one is stored in scrollFuture.
            dateview.stopScroll();
            // A FlingRunnable starts at once and repeats every 20 ms, driven only by the vertical
            // velocity.
            dateview.scrollFuture = dateview.executor.scheduleWithFixedDelay(new FlingRunnable(dateview, velocityY), 0L, 20L, TimeUnit.MILLISECONDS);
            return true;
        }else if(kind ==3){
            // A swipe needs more than 120 px of horizontal travel and more than 200 px/s of
            // horizontal speed. For example, moving from x=400 to x=250 (deltaX 150) at -600 px/s
            // animates with swipeNext false, while the same move to the right animates with true.
            float deltaX = e1.getX() - e2.getX();
            if (deltaX > 120 && Math.abs(velocityX) > 200) {
                animateSwipe(false);
                return true;
            } else if (e2.getX() - e1.getX() > 120 && Math.abs(velocityX) > 200) {
                animateSwipe(true);
                return true;
            }
            // Shorter or slower flings are left unconsumed.
            return false;
        }else if(kind ==2){
            float deltaX = e1.getX() - e2.getX();
            if (deltaX > 120 && Math.abs(velocityX) > 200) {
                animateSwipe(false);
                return true;
            } else if (e2.getX() - e1.getX() > 120 && Math.abs(velocityX) > 200) {
                animateSwipe(true);
                return true;
            } return false;
        }else if(kind ==5){
            // Kind 5 never consumes flings.
            return false;
        }else if(kind ==0){
            if (e2.getAction() == 0) {
                e2.getY();
                e1.getY();
            }
            // The dominant axis decides the direction, and that axis needs both travel and speed
            // above 100. For example, diffX -180, diffY 40 and velocityX -500 call onSwipeLeft.
            PlayerTouchListener listener = (PlayerTouchListener) target;
            try {
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > 100.0f && Math.abs(velocityX) > 100.0f) {
                        if (diffX > 0) {
                            listener.onSwipeRight();
                        } else {
                            listener.onSwipeLeft();
                        }
                    }
                } else if (Math.abs(diffY) > 100.0f && Math.abs(velocityY) > 100.0f) {
                    if (diffY > 0) {
                        listener.onSwipeDown();
                    } else {
                        listener.onSwipeUp();
                    }
                }
                // Consumed even when no threshold was met, so nothing reaches later fling
                // handling.
                return true;
            } catch (Exception exception) {
                // An exception from the listener is printed and the fling is reported as not
                // consumed.
                exception.printStackTrace();
            }
            return false;
        }else if(kind ==1){
            // Same thresholds as kind 0, but true is returned only when one of them is met.
            GestureTouchListener listener = (GestureTouchListener) target;
            try {
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > 100.0f && Math.abs(velocityX) > 100.0f) {
                        if (diffX > 0) {
                            listener.getClass();
                        } else {
                            listener.getClass();
                        }
                        return true;
                    }
                } else {
                    if (Math.abs(diffY) > 100.0f && Math.abs(velocityY) > 100.0f) {
                        if (diffY > 0) {
                            listener.getClass();
                        } else {
                            listener.getClass();
                        }
                        return true;
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            return false;
        }else {
            ((LongPressTarget) target).getClass();
            // Every kind not handled above ends here, and target is still cast to LongPressTarget,
            // so such a kind needs that target type.
            return false;
        }
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

        // Only kind 0 handles scrolling. Moves with more than one pointer, and moves while
        // isScrolling is set by ScaleHandler during a pinch, are consumed without effect.
        if(kind ==0){
            if (e2.getPointerCount() == 1) {
                PlayerTouchListener listener = (PlayerTouchListener) target;
                if (!listener.isScrolling) {
                    float diffY = e2.getY() - e1.getY();
                    float diffX = e2.getX() - e1.getX();
                    // Seeking needs horizontal dominance and more than 100 px of horizontal
                    // travel.
                    if (Math.abs(diffX) > Math.abs(diffY) && Math.abs(diffX) > 100.0f) {
                        listener.seekOnScroll(e2, diffX);
                    }
                    // Total vertical drift of at most 40 px counts as near-horizontal.
                    boolean doubleclick = Math.abs(e2.getY() - e1.getY()) <= 40.0f;

                    // Volume or brightness mode starts once the finger has drifted more than 40 px
                    // vertically and this step is not mostly horizontal. It then stays on for as
                    // long as isZooming remains set.
                    if (listener.isZooming || !doubleclick && !(Math.abs(distanceX) > Math.abs(distanceY))) {
                        ((PlayerTouchListener)target).isZooming = true;
                        // The half of the view is judged by the start x. With width 1080 the split
                        // is 540, so a start at x=600 adjusts volume and consumes the move, while
                        // x=300 adjusts brightness and returns false.
                        boolean isRightSide = (e1.getX() > listener.view.getWidth() / 2);
                        boolean isLeftSide = !isRightSide;
                        if (isRightSide) {
                            // distanceY is truncated to int, so steps under 1 px pass 0.
                            listener.adjustVolume((int) distanceY);
                            return true;
                        } else if (isLeftSide) {
                            listener.adjustBrightness((int) distanceY);
                        }
                    }
                    return false;
                }
            }
            return true;
        } else   return super.onScroll(e1, e2, distanceX, distanceY);

    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // For kind 5, b() runs only when the view is enabled and U is true; the default result is
        // returned either way.
        if(kind ==5){
            EasyFlipView easyFlipView = (EasyFlipView) target;
            if(easyFlipView.isEnabled() && easyFlipView.U)easyFlipView.b();
            return super.onSingleTapConfirmed(e);
        }else
            return super.onSingleTapConfirmed(e);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Kind 0 toggles the player controls and leaves the tap unconsumed.
        if(kind ==0){
            ((PlayerTouchListener)target).toggleControls();
            return false;
        } else
            return super.onSingleTapUp(e);

    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Kind 4 halts the wheel's running scroll on touch; kinds 0, 1, 3 and 4 report the down
        // event as consumed.
        if(kind ==4){
            DateLoopView dateview = (DateLoopView) target;
            dateview.stopScroll();
            return true;
        }else  if(kind ==5){
            EasyFlipView easyFlipView = (EasyFlipView) target;
            // Kind 5 consumes the down when the view is enabled and U is true, and otherwise uses
            // the default.
            return easyFlipView.isEnabled() && easyFlipView.U || super.onDown(e);
        }else if(kind ==3) return true;
        else if(kind ==1)return true;
        else if(kind ==0) return true;
        else return super.onDown(e);
    }



    /**
     * Slides the host's view 50 dp to the right when swipeNext is true, or to the left when false,
     * while fading from opaque to transparent over 300 ms. Kind 2 uses a NameValuePair host and
     * RotationListener mode 0; every other kind uses a DelegatingRunnable host and mode 1.
     */
    public void animateSwipe(boolean swipeNext){
        if(kind ==2){
            AnimationSet animationSet = new AnimationSet( true);
            NameValuePair host = (NameValuePair) target;
            Animation translate = swipeNext ? new TranslateAnimation( Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, host.dpToPx(50),Animation.ABSOLUTE,
                    0.0f, Animation.ABSOLUTE,0.0f): new TranslateAnimation( Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, -host.dpToPx(50),Animation.ABSOLUTE,
                    0.0f, Animation.ABSOLUTE,0.0f);
            ;
            animationSet.addAnimation(translate);
            AlphaAnimation fadeOut = new AlphaAnimation( 1.0f, 0.0f);
            animationSet.addAnimation(fadeOut);
            animationSet.setDuration( 300);
            // Fill-after together with fill-enabled keeps the shifted, faded end state instead of
            // snapping back.
            animationSet.setFillAfter( true);
            animationSet.setFillEnabled( true);
            // Mode 0 here, against 1 in the other branch, lets the listener tell the two hosts
            // apart.
            animationSet.setAnimationListener(new RotationListener(this,0));
            host.view.startAnimation(animationSet);
        }else{
            AnimationSet animationSet = new AnimationSet( true);
            DelegatingRunnable host = (DelegatingRunnable) target;
            Animation translate = swipeNext ? new TranslateAnimation( Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, host.dpToPx(50),Animation.ABSOLUTE,
                    0.0f, Animation.ABSOLUTE,0.0f): new TranslateAnimation( Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, -host.dpToPx(50),Animation.ABSOLUTE,
                    0.0f, Animation.ABSOLUTE,0.0f);
            ;
            animationSet.addAnimation(translate);
            AlphaAnimation fadeOut = new AlphaAnimation( 1.0f, 0.0f);
            animationSet.addAnimation(fadeOut);
            animationSet.setDuration( 300);
            animationSet.setFillAfter( true);
            animationSet.setFillEnabled( true);
            animationSet.setAnimationListener(new RotationListener(this,1));
            host.view.startAnimation(animationSet);
        }

    }



}
