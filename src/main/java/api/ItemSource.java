/*
 * Contract for a source that returns its items as a raw, untyped ArrayList.
 */
package api;

import java.util.ArrayList;

public interface ItemSource {
    public ArrayList getItems();
}
