package protolite;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The message runtime's immutable byte string (the unknown fields a message keeps): its size,
 * copies of a range into an array, and writes of a range to a stream.
 */
public class ByteSequence {
    public static final ByteSequence EMPTY = new ByteSequence(new byte[0]);

    private final byte[] bytes;

    public ByteSequence(byte[] bytes) {
        this.bytes = bytes;
    }

    public int size() {
        return bytes.length;
    }

    /** Copies length bytes from sourceOffset into target at targetOffset. */
    public void copyTo(int sourceOffset, int targetOffset, int length, byte[] target) {
        System.arraycopy(bytes, sourceOffset, target, targetOffset, length);
    }

    /** Writes length bytes from offset to the stream. */
    public void writeTo(OutputStream out, int offset, int length) throws IOException {
        out.write(bytes, offset, length);
    }
}
