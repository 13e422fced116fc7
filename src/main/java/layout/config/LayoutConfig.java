/*
 * Immutable holder of a layout mode, an item count, an index array, minimum and maximum width and
 * height, and an item-list policy, all set once in the constructor.
 */
package layout.config;

import collections.ItemCollection;
import collections.ItemList;

public final class LayoutConfig {
    public final int count;
    public final int[] indices;
    public final int maxHeight;
    public final int maxWidth;
    public final int minHeight;
    public final int minWidth;
    public final ItemCollection policy;
    public final int mode;

    public LayoutConfig(int mode, int count, int[] indices, int minWidth, int maxWidth, int minHeight, int maxHeight, ItemList policy) {
        this.mode = mode;
        // The array reference is stored as given, not copied, so later writes by the caller show
        // through here.
        this.indices = indices;
        this.count = count;
        this.minWidth = minWidth;
        this.maxWidth = maxWidth;
        this.minHeight = minHeight;
        this.maxHeight = maxHeight;
        this.policy = policy;
    }
}
