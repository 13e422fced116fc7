/*
 * Mutable holder for a rectangle's bounds, a nullable Integer radius and a label.
 */
package geometry;

import android.graphics.RectF;

public final class RectInfo {
    public RectF bounds;
    public Integer radius;
    public String label;
}
