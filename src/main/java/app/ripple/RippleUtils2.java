/*
 * Builds a RippleDrawable whose ripple is confined to an oval mask inset by the given amount on
 * every side. The ripple color comes from a theme attribute when the context's theme resolves it,
 * and is fully transparent otherwise. The public entry point only swaps the argument order for the
 * private builder.
 */
package app.ripple;

import androidx.core.content.ContextCompat;

import com.google.android.material.resources.MaterialAttributes;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.TypedValue;

public abstract class RippleUtils2 {

    public static Drawable createRippleDrawable(int cornerRadius, Context context) {
        return buildRippleDrawable(context, cornerRadius);
    }

    private static Drawable buildRippleDrawable(Context context, int cornerRadius) {
        GradientDrawable maskDrawable = new GradientDrawable();
        // The mask only marks where the ripple may draw, so any opaque color works; -1 is opaque
        // white.
        maskDrawable.setColor(-1);
        maskDrawable.setShape(GradientDrawable.OVAL);
        // With an argument of 10, the oval is shrunk by 10 pixels from each edge of the ripple's
        // bounds.
        InsetDrawable maskInsetDrawable = new InsetDrawable(maskDrawable, cornerRadius, cornerRadius, cornerRadius, cornerRadius);

        ColorStateList rippleColor = ColorStateList.valueOf(0x00000000);
        TypedValue typedValue = MaterialAttributes.resolve(context, 2130968901);

        ColorStateList attr;
        if (typedValue != null) {
            int attrIntValue = typedValue.resourceId;
            // A nonzero resourceId means the attribute points at a color resource, which may be a
            // full state list; otherwise the raw data is used as a single color.
            if (attrIntValue != 0) {
                attr = ContextCompat.getColorStateList(context, attrIntValue);
            } else {
                attr = ColorStateList.valueOf(typedValue.data);
            }
        } else {
            attr = null;
        }

        // The transparent fallback applies when the attribute does not resolve or a resource
        // lookup gives null.
        ColorStateList resolvedRippleColor = attr != null ? attr : rippleColor;
        // With null content, the drawable paints only ripple feedback, clipped to the inset oval.
        return new android.graphics.drawable.RippleDrawable(resolvedRippleColor, null, maskInsetDrawable);
    }
}
