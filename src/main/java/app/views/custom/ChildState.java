/*
 * Mutable record of a child's scale, offset, index, flag and tag.
 */
package app.views.custom;

public final class ChildState {

    public float scale;

    public float offset;

    public int index;

    public boolean flag;

    public Object tag;
}
