/*
 * Immutable pair of a string key and an int version.
 */
package evrivo;

public final class ScopedKey {
    public final String key;

    public final int version;

    public ScopedKey(String str, int i) {
        this.key = str;
        this.version = i;
    }
}
