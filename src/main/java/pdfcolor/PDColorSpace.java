package pdfcolor;

import com.tom_roush.pdfbox.cos.COSBase;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.pdmodel.common.COSObjectable;

public abstract class PDColorSpace implements COSObjectable
{

    /**
     * Returns the number of components this color space uses.
     */
    public abstract int getNumberOfComponents();

    /**
     * Returns the name of the color space.
     */
    public abstract String getName();

    @Override
    public final COSBase getCOSObject()
    {
        // The name is handed to COSName.getPDFName, so each subclass's getName decides the returned value.
        return COSName.getPDFName(getName());
    }


    @Override
    public final String toString()
    {
        // Printing a color space yields just its name.
        return getName();
    }

}
