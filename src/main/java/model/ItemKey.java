/*
 * Mutable key pairing a name with a count; two keys are equal when both fields match, and the hash
 * mixes both.
 */
package model;

public final class ItemKey {
    public String name;
    public int count;

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ItemKey)) return false;
        ItemKey key = (ItemKey) other;
        return (this.count == key.count) && (this.name.equals(key.name));
    }

    @Override
    public final int hashCode() {
        // name must be non-null here and in equals, or a NullPointerException is thrown.
        int hash = 31 * this.name.hashCode();
        return hash + util.CapitalizeHelper.hash(this.count);
    }
}
