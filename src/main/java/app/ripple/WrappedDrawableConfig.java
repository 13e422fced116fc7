/*
 * Constant state shared by RippleWrapperDrawable instances, holding the wrapped shape drawable and
 * the ripple-enabled flag. Both the copying constructor and newDrawable build a fresh delegate
 * from the source delegate's constant state, so copies never share the delegate object itself.
 */
package app.ripple;

import com.google.android.material.shape.MaterialShapeDrawable;

import android.graphics.drawable.Drawable;

public final class WrappedDrawableConfig extends Drawable.ConstantState {

    public MaterialShapeDrawable delegate;

    public boolean enabled;

    /**
     * Leaves delegate null, so it must be set before a drawable built on this config draws or
     * receives bounds.
     */
    public WrappedDrawableConfig() {
    }

    public WrappedDrawableConfig(WrappedDrawableConfig other) {
        super();
        MaterialShapeDrawable source = other.delegate;
        // Throws NullPointerException if the source has no delegate.
        this.delegate = (MaterialShapeDrawable) source.getConstantState().newDrawable();
        this.enabled = other.enabled;
    }

    @Override
    public final Drawable newDrawable() {
        return new RippleWrapperDrawable(new WrappedDrawableConfig(this));
    }

    @Override
    public final int getChangingConfigurations() {
        // Reports that no configuration changes affect this state.
        return 0;
    }
}
