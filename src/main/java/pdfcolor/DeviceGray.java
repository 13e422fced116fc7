/*
 * Single-component gray color space, shared as INSTANCE, whose initial color is one zero component
 * and whose name is that of COSName.DEVICEGRAY.
 */
package pdfcolor;

import com.tom_roush.pdfbox.cos.COSName;

public final class DeviceGray extends PDColorSpace
{
    public static final DeviceGray INSTANCE = new DeviceGray();

    public final PDColor initialColor;

    public DeviceGray()
    {
        initialColor = new PDColor(new float[] { 0 }, this);
    }

    @Override
    public final String getName()
    {
        // The name comes from COSName.DEVICEGRAY.getName().
        return COSName.DEVICEGRAY.getName();
    }


    @Override
    public final int getNumberOfComponents()
    {
        return 1;
    }
}
