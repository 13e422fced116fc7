/*
 * A NullPointerException subtype that carries only a message.
 */
package app.lazy;

public final class NullValueException extends NullPointerException {
    public NullValueException(String str) {
        super(str);
    }
}
