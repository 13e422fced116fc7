/*
 * Declares one string lookup taking a key and a value.
 */
package app.analytics2;

public interface ValueLookup {
    String lookup(String key, String value);
}
