/*
 * Holds a value fixed at construction and returns it from getValue; SafeLazy serializes itself as
 * one of these, and toString prints null as "null".
 */
package app.lazy;

import java.io.Serializable;

public final class ResolvedValue implements Lazy, Serializable {
    public final Object value;

    public ResolvedValue(Object obj) {
        this.value = obj;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
