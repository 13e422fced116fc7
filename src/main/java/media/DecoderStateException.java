/*
 * An IllegalStateException subtype carrying only a message.
 */
package media;

public final class DecoderStateException extends IllegalStateException {

    public DecoderStateException(String message) {
        super(message);
    }
}
