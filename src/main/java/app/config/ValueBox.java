package app.config;

/**
 * Holds a fixed value and a mutable ready flag.
 */
public final class ValueBox {
    public final Object value;
    /**
     * Defaults to false; nothing in this class sets it.
     */
    public boolean ready;

    public ValueBox(Object value) {
        this.value = value;
    }
}
