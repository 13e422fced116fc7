/*
 * Copies a start and an end byte sequence into int arrays, masking each byte to 0..255, and
 * records their shared length.
 */
package app.cmap;

public final class ByteRange {
    public final int[] start;
    public final int[] end;
    public int length;

    public ByteRange(byte[] startBytes, byte[] endBytes) {
        this.length = 0;
        // A single zero start byte paired with an end of different length is widened to zeros of
        // the end's length: start {0} and end {0x12,0x34} give start [0,0], end [18,52] and length
        // 2. Any other mismatch throws.
        if (startBytes.length != endBytes.length && startBytes.length == 1 && startBytes[0] == 0) {
            startBytes = new byte[endBytes.length];
        } else if (startBytes.length != endBytes.length) {
            throw new IllegalArgumentException("The start and the end values must not have different lengths.");
        }

        this.start = new int[startBytes.length];
        this.end = new int[endBytes.length];

        for (int i = 0; i < startBytes.length; i++) {
            this.start[i] = startBytes[i] & 0xFF;
            this.end[i] = endBytes[i] & 0xFF;
        }

        this.length = endBytes.length;
    }
}
