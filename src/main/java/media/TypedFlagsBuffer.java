/*
 * Abstract buffer holding a fixed track type and a mutable int of flags, with bit tests,
 * exact-value checks and helpers that render an int as four characters. toString picks that
 * rendering from trackType. Subclasses supply seek, begin, end, copy and size queries over a
 * DataBuffer.
 */
package media;

import data.DataBuffer;
import download.CheckDownloadedCoroutine;

public abstract class TypedFlagsBuffer {
    public final int trackType;
    public int flags;

    public TypedFlagsBuffer(int trackType) {
        this.trackType = trackType;
    }

    public TypedFlagsBuffer(int flags, int trackType) {
        this.trackType = trackType;
        this.flags = flags;
    }

    /**
     * True only if every bit in flagsToCheck is set. For flags 0b0110, checking 0b0100 gives true
     * and 0b0011 gives false. Checking 0 always gives true.
     */
    public boolean hasFlags(int flagsToCheck) {
        return (this.flags & flagsToCheck) == flagsToCheck;
    }

    /**
     * Performs the same bit test as hasFlags.
     */
    public boolean containsFlags(int flagsToCheck) {
        return (this.flags & flagsToCheck) == flagsToCheck;
    }

    /**
     * These compare the whole value, not bits. With flags 3, isState3 is true and isState1 is
     * false, while hasFlags(1) is true.
     */
    public boolean isState1() {
        return this.flags == 1;
    }

    public boolean isState2() {
        return this.flags == 2;
    }

    public boolean isState3() {
        return this.flags == 3;
    }

    public boolean isState4() {
        return this.flags == 4;
    }

    public boolean isState6() {
        return this.flags == 6;
    }

    public void addFlags(int flagSet) {
        // OR only adds bits; none are cleared here. TimedBuffer.reset is what zeroes them.
        flags |= flagSet;
    }

    public String toString() {
        // Track types 4 and 8 print flags as four characters; every other type falls back to
        // Object.toString.
        switch (trackType) {
            case 4:
                return toFourCcText(flags);
            case 8:
                return toFourCcString(flags);

            default:
                return super.toString();
        }
    }

    public static String toFourCcText(int flags) {
        // Bytes are read from most to least significant (shifts 24, 16, 8 and 0), so 0x41424344
        // gives "ABCD".
        return "" + (char) ((flags >> (0x06*4)) & 0xff)
                + (char) ((flags >> (0x04*4)) & 0xff)
                + (char) ((flags >> (0x02*4)) & 0xff)
                + (char) ((flags >> (0x00*4)) & 0xff);
    }

    public static String toFourCcString(int flags) {
        return "" + (char) ((flags >> (0x06*4)) & 0xff)
                + (char) ((flags >> (0x04*4)) & 0xff)
                + (char) ((flags >> (0x02*4)) & 0xff)
                + (char) ((flags >> (0x00*4)) & 0xff);
    }

    public static int extractTypeByte(int value) {
        // The mask cancels sign extension, so the result is always 0 to 255. For example, -1 gives
        // 255.
        return (value >> (3 * 8)) & 0xff;
    }

    public static int extractTopByte(int value) { return (value >> (3 * 8)) & 0xff;}

    public static void clearStringBuilder(StringBuilder stringBuilder) {
        // Does nothing on null. Otherwise it empties the builder in place so its storage is
        // reused.
        if (stringBuilder != null) {
            stringBuilder.delete(0, stringBuilder.length());
        }
    }


    //abstract
    public abstract void onSeek(DataBuffer buffer);

    public abstract void onBegin(DataBuffer buffer);

    public abstract void onEnd(DataBuffer buffer);

    public abstract CheckDownloadedCoroutine createSampleCursor(DataBuffer buffer);

    public abstract void encodeFrom(DataBuffer other);

    public abstract void decodeInto(DataBuffer other);

    public abstract TypedFlagsBuffer copy();

    public abstract int indexOf(int value);

    public abstract int size();

    public abstract int limit();

    public abstract int offset();

    public abstract int capacity();

    public abstract int count();
}
