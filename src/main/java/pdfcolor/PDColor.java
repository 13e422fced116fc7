/*
 * Pairs component values with their color space; the constructor clones the array, so later
 * changes to the caller's array don't affect it.
 */
package pdfcolor;

import java.util.Arrays;

public final class PDColor
{
    public final float[] components;
    public final PDColorSpace colorSpace;

    public PDColor(float[] components, PDColorSpace colorSpace)
    {
        this.components = components.clone();
        this.colorSpace = colorSpace;
    }

    @Override
    public final String toString()
    {
        return "PDColor{" + "components=" + Arrays.toString(components) + ", patternName=" + "null" + '}';
    }

}
