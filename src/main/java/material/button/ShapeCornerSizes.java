/*
 * Immutable holder for the four corner sizes of a shape, plus a shared zero-size corner constant.
 */
package material.button;

import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.CornerSize;

public final class ShapeCornerSizes {

    /**
     * An absolute corner size of 0, shared by any caller that needs a square corner.
     */
    public static final AbsoluteCornerSize ZERO_CORNER_SIZE = new AbsoluteCornerSize(0.0f);

    public final CornerSize topLeftCorner;
    public final CornerSize topRightCorner;
    public final CornerSize bottomLeftCorner;
    public final CornerSize bottomRightCorner;

    /**
     * Parameters come in the order top-left, bottom-right, top-right, bottom-left, which is not
     * clockwise, so callers must follow it. Each value is stored in the field of the same corner.
     */
    public ShapeCornerSizes(CornerSize topLeftCorner, CornerSize bottomRightCorner, CornerSize topRightCorner, CornerSize bottomLeftCorner) {
        this.topLeftCorner = topLeftCorner;
        this.topRightCorner = topRightCorner;
        this.bottomLeftCorner = bottomLeftCorner;
        this.bottomRightCorner = bottomRightCorner;
    }
}
