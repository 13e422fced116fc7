/*
 * Mutable holder for one string value; the empty constructor leaves it null.
 */
package app.cmap;

public final class CMapRegistry {
    public String value;

    public CMapRegistry() {
    }
}
