/*
 * Holds a fixed-size float sample array with x and y scales starting at 1, a ready flag starting
 * false, progress starting at 1, and an index starting at 0.
 */
package app.sample;

public final class SampleBuffer {

    public final float[] samples;

    public float scaleX = 1.0F;

    public float scaleY = 1.0F;

    public boolean ready;

    public float progress;

    public int index = 0;

    public SampleBuffer(int size, boolean isJoint) {
        super();
        // The length is fixed here: 0 gives an empty array and a negative size throws
        // NegativeArraySizeException.
        this.samples = new float[size];
        this.ready = false;
        this.progress = 1.0F;
    }
}
