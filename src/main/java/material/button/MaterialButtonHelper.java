/*
 * Builds and updates the layered background of a MaterialButton from a shape model, a tint, stroke
 * settings, insets and a ripple color. updateBackground stacks a transparent-tinted shape under a
 * fill shape, insets the pair, and wraps it either in a platform RippleDrawable or in a
 * three-layer LayerDrawable with a compat ripple. getShapeDrawable and getFrontShapeDrawable find
 * shapes again by layer index, so they depend on exactly that nesting. setShapeAppearanceModel,
 * updateInsets and updateStrokeColors either rebuild the background or patch the existing shapes,
 * keeping the button's padding steady across rebuilds.
 */
package material.button;

import com.google.android.material.ripple.RippleUtils;
import com.google.android.material.ripple.RippleDrawableCompat;
import ripple.WrappedDrawableConfig;

import shape.MaterialShapeDrawable;
import shape.MaterialShapeDrawableState;
import shape.ShapeAppearanceModel;
import shape.ShapeStrokeDrawable;

import compat.DrawableCompatHelper;

import viewcompat.ViewCompat;

import coroutineutil.CommonUtils;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;

import com.google.android.material.button.MaterialButton;

import java.util.WeakHashMap;

public final class MaterialButtonHelper {

    /**
     * Set to true in the static block. This selects the RippleDrawable layout in updateBackground
     * and the matching unwrapping in getShapeDrawable.
     */
    public static final boolean isAtLeastLollipop;
    /**
     * True on API 22 and below. setShapeAppearanceModel then rebuilds the whole background instead
     * of patching the shapes in place.
     */
    public static final boolean isLegacyApi;

    static {
        isAtLeastLollipop = true;
        isLegacyApi = Build.VERSION.SDK_INT <= 22;
    }

    public final MaterialButton button;
    /**
     * Chooses the color list given to the transparent-tinted shape: a color resolved through
     * CommonUtils.resolveColor for the button when true, transparent otherwise.
     */
    public boolean useMaterialThemeColors = false;

    /**
     * Insets that updateBackground applies around the shape layers through an InsetDrawable;
     * updateInsets changes only the top and bottom values.
     */
    public int insetTop;
    public int insetLeft;
    public int insetBottom;
    public int insetRight;

    public ShapeAppearanceModel shapeAppearanceModel;

    /**
     * While false, updateInsets rebuilds the background, and so does setShapeAppearanceModel on
     * legacy APIs. When true, both leave the installed drawable in place.
     */
    public boolean paddingApplied = false;
    /**
     * Root of the current background, set by updateBackground: the RippleDrawable on one branch,
     * the three-layer LayerDrawable on the other. It is null before the first build, and both
     * getters return null then.
     */
    public LayerDrawable layerDrawable;
    public boolean toggleable = false;

    /**
     * Written to the M.k field of both shapes in updateBackground and updateStrokeColors.
     */
    public int cornerRadius;
    public int durationAnim;
    public PorterDuff.Mode backgroundTintMode;
    public ColorStateList backgroundTint;
    public Drawable rippleDrawable;
    public boolean checkable;
    public boolean elevationOverlayEnabled = true;
    public ColorStateList strokeColor;
    public ColorStateList rippleColor;
    public int checkedIconPadding;

    public MaterialButtonHelper(MaterialButton button, ShapeAppearanceModel shapeAppearanceModel) {
        this.button = button;
        this.shapeAppearanceModel = shapeAppearanceModel;
    }

    /**
     * Returns layer 2 when the background has three or more layers, and layer 1 when it has
     * exactly two. With no background, or only one layer, it returns null. Index 2 is the ripple
     * layer of the three-layer branch; index 1 is the mask of the RippleDrawable.
     */
    public final ShapeStrokeDrawable getFrontShapeDrawable() {
        if (layerDrawable != null && layerDrawable.getNumberOfLayers() > 1) {
            ShapeStrokeDrawable drawable;
            if (layerDrawable.getNumberOfLayers() > 2) {
                drawable = (ShapeStrokeDrawable) layerDrawable.getDrawable(2);
            } else {
                drawable = (ShapeStrokeDrawable) layerDrawable.getDrawable(1);
            }
            return drawable;
        }
        return null;
    }

    /**
     * Finds one of the two shapes updateBackground stacked: false gives the fill shape (layer 1),
     * true gives the transparent-tinted shape (layer 0). It returns null before any background
     * exists.
     */
    public final MaterialShapeDrawable getShapeDrawable(boolean innerStroke) {
        if (layerDrawable != null && layerDrawable.getNumberOfLayers() > 0) {
            if (isAtLeastLollipop) {
                // The unwrapping follows updateBackground: layer 0 of the RippleDrawable is the
                // InsetDrawable, whose content is the two-shape LayerDrawable. Changing that
                // nesting breaks these casts.
                LayerDrawable layerDrawable = (LayerDrawable) ((InsetDrawable) this.layerDrawable.getDrawable(0)).getDrawable();
                return (MaterialShapeDrawable) layerDrawable.getDrawable(!innerStroke ? 1 : 0);
            } else {
                return (MaterialShapeDrawable) layerDrawable.getDrawable(!innerStroke ? 1 : 0);
            }
        }
        return null;
    }

    /**
     * Stores the model, then applies it. On a legacy API with paddingApplied false it rebuilds the
     * whole background; otherwise it sets the model on each existing shape the getters find and
     * skips any that are null.
     */
    public final void setShapeAppearanceModel(ShapeAppearanceModel shapeAppearanceModel) {
        this.shapeAppearanceModel = shapeAppearanceModel;
        if (isLegacyApi && !paddingApplied) {
            // Rebuilding the background can reset the padding, so it is saved and restored
            WeakHashMap weakHashMap = ViewCompat.a;
            int paddingStart = button.getPaddingStart();
            int paddingTop = button.getPaddingTop();
            int paddingEnd = button.getPaddingEnd();
            int paddingBottom = button.getPaddingBottom();
            updateBackground();
            button.setPaddingRelative(paddingStart, paddingTop, paddingEnd, paddingBottom);
        } else {
            // Patching in place keeps the current ripple and inset wrappers. The model goes to the
            // fill shape, the transparent shape and the front layer in turn.
            if (getShapeDrawable(false) != null) {
                getShapeDrawable(false).setShapeAppearanceModel(shapeAppearanceModel);
            }
            if (getShapeDrawable(true) != null) {
                getShapeDrawable(true).setShapeAppearanceModel(shapeAppearanceModel);
            }
            if (getFrontShapeDrawable() != null) {
                getFrontShapeDrawable().setShapeAppearanceModel(shapeAppearanceModel);
            }
        }
    }

    /**
     * Sets new top and bottom insets and shifts the button's padding by the change, so the content
     * moves with the background. Example: padding top 10, old insetTop 4, new top 6 gives padding
     * top 10 + 6 - 4 = 12. The bottom works the same way with insetBottom.
     */
    public final void updateInsets(int top, int bottom) {
        int oldTop;
        int oldPaddingTop;
        int paddingStart, paddingTop2, paddingEnd, paddingBottom;

        WeakHashMap weakHashMap = ViewCompat.a;
        paddingStart = button.getPaddingStart();
        paddingTop2 = button.getPaddingTop();
        paddingEnd = button.getPaddingEnd();
        paddingBottom = button.getPaddingBottom();

        // The old insets are saved before being overwritten. oldPaddingTop holds the previous
        // insetBottom and is used for the bottom shift.
        oldTop = this.insetTop;
        oldPaddingTop = insetBottom;
        insetBottom = bottom;
        this.insetTop = top;

        // The fields must already hold the new values here, because updateBackground reads
        // insetTop and insetBottom for the InsetDrawable. With paddingApplied true, only the
        // padding shifts.
        if (!paddingApplied) {
            updateBackground();
        }

        // Padding is read before the rebuild and set after it, so whatever setInternalBackground
        // does to padding is replaced by the shifted values.
        button.setPaddingRelative(paddingStart,
                paddingTop2 + insetTop - oldTop,
                paddingEnd,
                paddingBottom + insetBottom - oldPaddingTop);
    }

    /**
     * Builds a new background from the current fields and installs it with setInternalBackground,
     * replacing rippleDrawable and, on the RippleDrawable branch, layerDrawable. Values changed
     * later reach the drawable only through another call to this method, or through the patching
     * in setShapeAppearanceModel and updateStrokeColors.
     */
    public final void updateBackground() {
        MaterialShapeDrawable materialShapeDrawable = new MaterialShapeDrawable(shapeAppearanceModel);
        materialShapeDrawable.j(button.getContext());

        // The tint list and optional tint mode apply to the fill shape; a null backgroundTintMode
        // leaves the drawable's own mode.
        DrawableCompatHelper.setTintList(materialShapeDrawable, backgroundTint);
        PorterDuff.Mode mode = backgroundTintMode;
        if (mode != null) {
            DrawableCompatHelper.setTintMode(materialShapeDrawable, mode);
        }

        // cornerRadius and strokeColor go into the fill shape's state. onStateChange runs only
        // when the new color list is a different object from the stored one, since the check uses
        // identity, not equality.
        float strokeWidth = cornerRadius;
        ColorStateList strokeColors = strokeColor;
        materialShapeDrawable.M.k = strokeWidth;
        materialShapeDrawable.invalidateSelf();
        MaterialShapeDrawableState state = materialShapeDrawable.M;
        if (state.d != strokeColors) {
            state.d = strokeColors;
            materialShapeDrawable.onStateChange(materialShapeDrawable.getState());
        }
        // A second shape with the same model, tinted transparent, that becomes layer 0 under the
        // fill shape. Its color list depends on useMaterialThemeColors.
        MaterialShapeDrawable defaultColorShapeDrawable = new MaterialShapeDrawable(shapeAppearanceModel);
        defaultColorShapeDrawable.setTint(Color.TRANSPARENT);
        float f = this.cornerRadius;
        int color = useMaterialThemeColors ? CommonUtils.resolveColor(2130968942, button) : Color.TRANSPARENT;
        defaultColorShapeDrawable.M.k = f;
        defaultColorShapeDrawable.invalidateSelf();
        ColorStateList colorStateList = ColorStateList.valueOf(color);
        MaterialShapeDrawableState defaultState = defaultColorShapeDrawable.M;
        if (defaultState.d != colorStateList) {
            defaultState.d = colorStateList;
            defaultColorShapeDrawable.onStateChange(defaultColorShapeDrawable.getState());
        }
        if (isAtLeastLollipop) {
            // A shape tinted -1, which is opaque white, is kept in rippleDrawable and used as the
            // RippleDrawable's mask. The mask clips the ripple to the button's shape.
            MaterialShapeDrawable rippleDrawable = new MaterialShapeDrawable(this.shapeAppearanceModel);
            this.rippleDrawable = rippleDrawable;
            DrawableCompatHelper.setTint(rippleDrawable, -1);
            ColorStateList rippleColorStateList = RippleUtils.b(this.rippleColor);
            LayerDrawable layerDrawable;
            // Layer order matters: the transparent shape must be index 0 and the fill shape index
            // 1, because getShapeDrawable relies on those positions.
            layerDrawable = new LayerDrawable(new Drawable[]{defaultColorShapeDrawable, materialShapeDrawable});
            int left = insetLeft;
            int top = insetTop;
            int right = insetRight;
            int bottom = insetBottom;

            // The insets shrink both shapes inside the button bounds. The ripple wraps the inset
            // drawable, so its content is layer 0 and the mask layer 1.
            InsetDrawable insetDrawable = new InsetDrawable(layerDrawable, left, top, right, bottom);

            RippleDrawable rippleDrawable1 = new RippleDrawable(rippleColorStateList, insetDrawable, this.rippleDrawable);
            // The RippleDrawable itself becomes layerDrawable, since RippleDrawable extends
            // LayerDrawable; both getters start their lookup from it.
            this.layerDrawable = rippleDrawable1;
            button.setInternalBackground(rippleDrawable1);
        } else {
            // Here the ripple is a third layer over the two shapes. It is built from a
            // WrappedDrawableConfig with enabled false around its own shape and tinted with the
            // ripple colors. The inset wraps all three layers, and layerDrawable keeps the
            // unwrapped LayerDrawable.
            final ShapeAppearanceModel shapeAppearanceModel1 = shapeAppearanceModel;

            MaterialShapeDrawable clipShape = new MaterialShapeDrawable(shapeAppearanceModel1);
            WrappedDrawableConfig wrappedDrawableConfig = new WrappedDrawableConfig();
            wrappedDrawableConfig.shapeDrawable = clipShape;
            wrappedDrawableConfig.enabled = false;
            rippleDrawable = new RippleDrawableCompat(wrappedDrawableConfig);

            ColorStateList rippleColorStateList = RippleUtils.b(rippleColor);
            DrawableCompatHelper.setTintList(rippleDrawable, rippleColorStateList);
            layerDrawable = new LayerDrawable(
                    new Drawable[]{defaultColorShapeDrawable, materialShapeDrawable, rippleDrawable});
            int left = insetLeft;
            int i = insetTop;
            int right = insetRight;
            int bottom = insetBottom;
            InsetDrawable insetDrawable = new InsetDrawable(layerDrawable,
                    left,
                    i,
                    right,
                    bottom);
            button.setInternalBackground(insetDrawable);
        }
        // After installing, the fill shape receives checkedIconPadding through k and the button's
        // current drawable state. A pressed or checked look therefore shows without waiting for
        // the next state change.
        MaterialShapeDrawable shapeDrawable = getShapeDrawable(false);
        if (shapeDrawable != null) {
            shapeDrawable.k(this.checkedIconPadding);
            shapeDrawable.setState(button.getDrawableState());
        }
    }

    /**
     * Reapplies cornerRadius and strokeColor to the existing fill shape and refreshes the
     * transparent shape's color list, without rebuilding anything. It does nothing before the
     * first updateBackground, and it updates the inner shape only when the fill shape exists.
     */
    public final void updateStrokeColors() {
        MaterialShapeDrawable innerShapeDrawable, shapeDrawable;
        shapeDrawable = getShapeDrawable(false);
        innerShapeDrawable = getShapeDrawable(true);
        if (shapeDrawable != null) {
            float strokeWidth = cornerRadius;
            ColorStateList strokeColors = strokeColor;
            shapeDrawable.M.k = strokeWidth;
            shapeDrawable.invalidateSelf();
            MaterialShapeDrawableState state = shapeDrawable.M;
            if (state.d != strokeColors) {
                state.d = strokeColors;
                shapeDrawable.onStateChange(shapeDrawable.getState());
            }
            if (innerShapeDrawable != null) {
                float f = cornerRadius;
                // Uses the same color choice as updateBackground, so a change to
                // useMaterialThemeColors takes effect here without a rebuild.
                int color = useMaterialThemeColors ? CommonUtils.resolveColor(2130968942, button) : Color.TRANSPARENT;
                innerShapeDrawable.M.k = f;
                innerShapeDrawable.invalidateSelf();
                ColorStateList colorStateList = ColorStateList.valueOf(color);
                MaterialShapeDrawableState innerState = innerShapeDrawable.M;
                if (innerState.d != colorStateList) {
                    innerState.d = colorStateList;
                    innerShapeDrawable.onStateChange(innerShapeDrawable.getState());
                }
            }
        }
    }
}
