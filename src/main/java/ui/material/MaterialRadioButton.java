/*
 * Radio button that can tint itself from theme colors. setUseMaterialThemeColors(true) applies a
 * four-state tint list that is built once and cached. onAttachedToWindow reapplies it when the
 * flag is on and no tint is set yet.
 */
package ui.material;

import compat.ButtonTintCompat;
import com.google.android.material.color.MaterialColors;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

public final class MaterialRadioButton extends AppCompatRadioButton {
    /**
     * Matched in order against colors[0] to colors[3]; a negative id means that state must be
     * absent.
     */
    public static final int[][] stateColorStates = new int[][]{new int[]{16842910, 16842912}, new int[]{16842910, -16842912}, new int[]{-16842910, 16842912}, new int[]{-16842910, -16842912}};
    public ColorStateList materialThemeTintList;
    public boolean useMaterialThemeColors;

    public MaterialRadioButton(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    /**
     * After the first build the cached list is returned, so later theme or attribute changes are
     * not picked up.
     */
    private ColorStateList getMaterialThemeColorsTintList() {
        if (this.materialThemeTintList != null) return this.materialThemeTintList;

        int[] colors = new int[4];
        int checkedColor = MaterialColors.getColor(this, 2130968900);
        int uncheckedColor = MaterialColors.getColor(this, 2130968919);
        int baseColor = MaterialColors.getColor(this, 2130968942);

        // One color per entry of stateColorStates, layered over the base color
        colors[0] = MaterialColors.layer(baseColor, checkedColor, 1.0f);
        // layer draws uncheckedColor at 54% opacity over baseColor here, and entries 2 and 3 both
        // use uncheckedColor at 38%.
        colors[1] = MaterialColors.layer(baseColor, uncheckedColor, 0.54f);
        colors[2] = MaterialColors.layer(baseColor, uncheckedColor, 0.38f);
        colors[3] = MaterialColors.layer(baseColor, uncheckedColor, 0.38f);

        this.materialThemeTintList = new ColorStateList(stateColorStates, colors);
        return this.materialThemeTintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.useMaterialThemeColors && ButtonTintCompat.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    /**
     * Passing false clears the button tint with null but keeps the cached list for a later call
     * with true.
     */
    public void setUseMaterialThemeColors(boolean useColors) {
        this.useMaterialThemeColors = useColors;
        if (useColors) {
            ButtonTintCompat.setButtonTintList(this, getMaterialThemeColorsTintList());
        } else {
            ButtonTintCompat.setButtonTintList(this, null);
        }
    }
}
