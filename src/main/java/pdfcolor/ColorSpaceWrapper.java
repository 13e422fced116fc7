package pdfcolor;

import com.tom_roush.pdfbox.cos.COSArray;
import com.tom_roush.pdfbox.cos.COSBase;
import com.tom_roush.pdfbox.pdmodel.common.COSObjectable;

public final class ColorSpaceWrapper implements COSObjectable {

    /**
     * getCOSObject returns this object as given; it is never copied or checked.
     */
    public final COSArray colorSpace;

    public ColorSpaceWrapper(COSArray colorSpace) {
        this.colorSpace = colorSpace;
    }

    @Override
    public final COSBase getCOSObject() {
        return colorSpace;
    }


}
