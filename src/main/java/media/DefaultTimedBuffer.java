/*
 * TimedBuffer whose track type is always 0 for subclasses.
 */
package media;

public abstract class DefaultTimedBuffer extends TimedBuffer {
    protected DefaultTimedBuffer() {
        super(0);
    }
}
