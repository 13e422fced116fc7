/*
 * Immutable key of a label and a count, with value equality over both fields so it can key
 * hash-based collections.
 */
package model;

public final class LookupKey {
    public final String label;
    public final int count;

    public LookupKey(String label, int count) {
        this.label = label;
        this.count = count;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LookupKey)) return false;
        LookupKey key = (LookupKey) other;
        return (this.count == key.count) && (this.label.equals(key.label));
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the label's hash plus the count; a label hash of 2 with count 5
        // gives 67. label must be non-null.
        int hash = 31 * this.label.hashCode();
        return hash + this.count;
    }
}
