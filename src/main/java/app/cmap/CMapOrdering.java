/*
 * Mutable holder for one string value, null until a caller assigns it.
 */
package app.cmap;

public final class CMapOrdering {
    public String value;

    public CMapOrdering() {
    }
}
