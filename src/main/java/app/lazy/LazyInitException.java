/*
 * Unchecked exception carrying only a message, for failed lazy initialization.
 */
package app.lazy;

public final class LazyInitException extends RuntimeException {
    public LazyInitException(String str) {
        super(str);
    }
}
