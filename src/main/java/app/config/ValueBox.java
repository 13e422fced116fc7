package app.config;

/**
 * Holds a fixed value and a mutable ready flag.
 */
public final class ValueBox<T> {
    public final T value;
    /**
     * Defaults to false; nothing in this class sets it.
     */
    public boolean ready;

    public ValueBox(T value) {
        this.value = value;
    }
}
