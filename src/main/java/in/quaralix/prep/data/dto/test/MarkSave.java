/*
 * Pairs a marked flag with an item index, both kept as public mutable fields.
 */
package in.quaralix.prep.data.dto.test;

public class MarkSave {
    public boolean isMarked;
    public int currentItem;

    public MarkSave(boolean isMarked, int currentItem) {
        this.isMarked = isMarked;
        this.currentItem = currentItem;
    }
}
