package pdfcolor;

public final class ColorSpaceWrapper implements a9.c_2 {

    /**
     * g returns this object as given; it is never copied or checked.
     */
    public final U8.a_2 colorSpace;

    public ColorSpaceWrapper(U8.a_2 colorSpace) {
        this.colorSpace = colorSpace;
    }

    @Override
    public final U8.b_2 g() {
        return colorSpace;
    }


}
