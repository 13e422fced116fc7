/*
 * Three-component RGB color space, shared as INSTANCE, whose initial color has all three
 * components zero and whose name comes from COSName.DEVICERGB.
 */
package pdfcolor;

import com.tom_roush.pdfbox.cos.COSName;

public final class DeviceRGB extends PDColorSpace
{
    public static final DeviceRGB INSTANCE = new DeviceRGB();


    public final PDColor initialColor = new PDColor(new float[] { 0, 0, 0 }, this);

    public DeviceRGB()
    {
    }

    @Override
    public final String getName()
    {
        // The name comes from COSName.DEVICERGB.getName().
        return COSName.DEVICERGB.getName();
    }


    @Override
    public final int getNumberOfComponents()
    {
        return 3;
    }


}
