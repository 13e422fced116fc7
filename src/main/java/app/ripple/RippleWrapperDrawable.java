/*
 * Wraps a MaterialShapeDrawable held in a WrappedDrawableConfig and forwards bounds, state, alpha,
 * color filter, tint and shape to it. It draws the delegate only while its enabled flag is set,
 * and onStateChange recomputes that flag from the view state using
 * RippleUtils.shouldDrawRippleCompat. The config is also this drawable's ConstantState, so
 * drawables made from it can share one config until mutate gives this one its own copy.
 */
package app.ripple;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.Shapeable;
import com.google.android.material.ripple.RippleUtils;

import androidx.core.graphics.drawable.TintAwareDrawable;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class RippleWrapperDrawable extends Drawable implements Shapeable, TintAwareDrawable {

    /**
     * Holds the delegate and the enabled flag, and can be shared with other drawables until mutate
     * is called.
     */
    public WrappedDrawableConfig state;

    public RippleWrapperDrawable(WrappedDrawableConfig wrappedState) {
        super();
        this.state = wrappedState;
    }

    @Override
    public final void draw(Canvas canvas) {
        WrappedDrawableConfig state = this.state;
        // While the state does not call for a ripple, nothing is drawn at all.
        if (state.enabled) {
            state.delegate.draw(canvas);
        }
    }

    @Override
    public final ConstantState getConstantState() {
        return this.state;
    }

    @Override
    public final int getOpacity() {
        MaterialShapeDrawable delegate = this.state.delegate;
        // Dereferences the delegate, so a missing delegate throws NullPointerException here. The
        // opacity returned is fixed as translucent whatever the delegate holds.
        delegate.getClass();
        // PixelFormat.TRANSLUCENT
        return -3;
    }

    @Override
    public final boolean isStateful() {
        // Reporting stateful makes the framework call onStateChange, which is the only place the
        // enabled flag is updated.
        return true;
    }

    @Override
    public final Drawable mutate() {
        // The copy also gets a new delegate built from the old delegate's constant state, so later
        // changes stay on this drawable.
        this.state = new WrappedDrawableConfig(this.state);
        return this;
    }

    @Override
    public final void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Keeps the delegate in the same rectangle as this drawable, because draw paints only the
        // delegate.
        this.state.delegate.setBounds(bounds);
    }

    @Override
    public final boolean onStateChange(int[] state) {
        boolean superChanged = super.onStateChange(state);
        boolean delegateChanged = this.state.delegate.setState(state);
        boolean changed = true;
        if (delegateChanged) {
            superChanged = true;
        }
        // Returns true if the superclass or the delegate reported a change, or if the enabled flag
        // flipped. For example, the delegate reports no change but the flag goes from false to
        // true, so this returns true and a redraw follows.
        boolean enabled = RippleUtils.shouldDrawRippleCompat(state);
        WrappedDrawableConfig wrappedState = this.state;
        if (wrappedState.enabled != enabled) {
            wrappedState.enabled = enabled;
        } else {
            changed = superChanged;
        }
        return changed;
    }

    @Override
    public final void setAlpha(int alpha) {
        this.state.delegate.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.state.delegate.setColorFilter(colorFilter);
    }

    @Override
    public final void setShapeAppearanceModel(ShapeAppearanceModel shapeAppearanceModel) {
        this.state.delegate.setShapeAppearanceModel(shapeAppearanceModel);
    }

    @Override
    public final ShapeAppearanceModel getShapeAppearanceModel() {
        return this.state.delegate.getShapeAppearanceModel();
    }

    @Override
    public final void setTint(int tintColor) {
        this.state.delegate.setTint(tintColor);
    }

    @Override
    public final void setTintList(ColorStateList tintList) {
        this.state.delegate.setTintList(tintList);
    }

    @Override
    public final void setTintMode(PorterDuff.Mode tintMode) {
        this.state.delegate.setTintMode(tintMode);
    }
}
