/*
 * Adds a presentation time to a flagged buffer and a reset that clears both before the subclass
 * hook.
 */
package media;

public abstract class TimedBuffer extends TypedFlagsBuffer {
    public long timeUs;

    public TimedBuffer(int trackType) {
        super(trackType);
    }
    public abstract void onReset();

    public void reset() {
        // trackType is final, so reset leaves it unchanged.
        flags = 0;
        timeUs = 0;
        onReset();
    }
}
