package pdfcolor;

import U8.j_2;

public final class DeviceRGB extends PDColorSpace
{
    public static final DeviceRGB INSTANCE = new DeviceRGB();


    /**
     * RGB starts at three components of 0, one per channel, matching getNumberOfComponents.
     */
    public final PDColor initialColor = new PDColor(new float[] { 0, 0, 0 }, this);

    public DeviceRGB()
    {
    }

    @Override
    public final String getName()
    {
        // The name comes from j_2.g1.N.
        return  j_2.g1.N;
    }


    @Override
    public final int getNumberOfComponents()
    {
        return 3;
    }


}
