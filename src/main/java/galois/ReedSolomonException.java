/*
 * Checked exception that carries only a message passed to Exception.
 */
package galois;

public final class ReedSolomonException extends Exception {

    public ReedSolomonException(String message) {
        super(message);
    }

}
