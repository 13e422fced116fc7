package pdfcolor;

import U8.j_2;

public abstract class PDColorSpace implements a9.c_2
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
    public final U8.b_2 g()
    {
        // The name is handed to j_2.Q, so each subclass's getName decides the returned value.
        return j_2.Q(getName());
    }


    @Override
    public final String toString()
    {
        // Printing a color space yields just its name.
        return getName();
    }

}
