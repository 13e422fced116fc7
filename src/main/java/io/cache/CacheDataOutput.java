/*
 * Buffers written data in a paged in-memory cache of 512-byte pages and copies it to a wrapped
 * OutputStream only when flushTo or close is called. The position, flush position, pending-bit
 * count, byte order and closed flag come from BaseDataOutput. Every write first completes any
 * partly written bit byte through flushPartialByte, then stores bytes at the current position,
 * growing the cache as needed. Multi-byte values are laid out in a shared 8-byte buffer in the
 * current byte order. Bit-level writes read back the byte at the position, merge bits into it and
 * seek back while bits remain pending.
 */
package io.cache;

import memory.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteOrder;

public final class CacheDataOutput extends BaseDataOutput implements DataOutput {
    /**
     * Scratch space for writeShort, writeInt and writeLong; eight bytes fit the widest value, a
     * long.
     */
    public final byte[] buffer = new byte[8];
    /**
     * Stores data in 512-byte pages: position p lives in page p >> 9 at offset p & 511, so
     * position 1030 is page 2, offset 6.
     */
    public final NameValuePair cache = new NameValuePair();
    public final OutputStream out;

    public CacheDataOutput(OutputStream stream) {
        if (stream == null) {
            throw new IllegalArgumentException("stream == null!");
        } else {
            this.out = stream;
        }
    }

    @Override
    public final void flushTo(long position) throws IOException {
        long lastFlushPosition = this.flushPosition;
        super.flushTo(position);
        NameValuePair cache = this.cache;
        int flushCount = (int) (this.flushPosition - lastFlushPosition);
        if (flushCount + lastFlushPosition > cache.size) {
            throw new IndexOutOfBoundsException("Argument out of cache");
        } else {
            int page = (int) (lastFlushPosition >> 9);
            int offset = (int) (lastFlushPosition & (long) 511);
            // Pages below firstPage were nulled by an earlier flush, so their bytes can no longer
            // be written out.
            if (page < cache.firstPage) {
                throw new IndexOutOfBoundsException("The requested data are already disposed");
            } else {
                int i;
                // Write data from the caches to the wrapped stream
                for (i = 0; i < flushCount; offset = 0) {
                    // Only the first chunk starts mid-page; the loop update resets offset to 0 for
                    // every later page.
                    byte[] pageData = (byte[]) cache.pages.get(page);
                    int count = Math.min(512 - offset, flushCount - i);
                    this.out.write(pageData, offset, count);
                    ++page;
                    i += count;
                }
                // Clean caches
                int flushedPage = (int) (this.flushPosition >> 9);
                if (flushedPage > cache.firstPage) {
                    for (int index = cache.firstPage; index < flushedPage; ++index) {
                        cache.pages.set(index, null);
                    }
                    cache.firstPage = flushedPage;
                }
                this.out.flush();
            }
        }
    }

    @Override
    public final void close() throws IOException {
        NameValuePair cache = this.cache;
        long size = cache.size;
        this.seek(size);
        this.flushTo(size);
        this.ensureOpen();
        this.closed = true;
        cache.pages.clear();
        cache.size = 0L;
    }

    /**
     * Finishes a byte that writeBits left partly filled: the high pendingBits bits are kept and
     * the rest are zeroed, so 3 pending bits keep mask 0xE0. Past the end of the data, a zero byte
     * is written instead. The read clears pendingBits, so the nested write finds nothing pending.
     */
    public final void flushPartialByte() throws IOException {
        this.ensureOpen();
        int bitOffset = this.pendingBits;
        if (bitOffset == 0) {
            return;
        }
        int byteValue;
        int value = this.read();
        if (value == -1) {
            byteValue = 0;
            this.pendingBits = 0;
        } else {
            this.ensureOpen();
            // Steps back so that the completed byte overwrites the one just read.
            this.seek(this.pos - 1L);
            byteValue = (-1 << (8 - bitOffset)) & value;
        }
        this.write(byteValue);
    }

    /**
     * Writes the low bitCount bits of bitData, most significant first, continuing a partly filled
     * byte if pendingBits is set. Example with no pending bits: 12 bits of 0xABC write 0xAB, then
     * 0xC0 for the last four bits, seek back onto that byte and leave pendingBits at 4.
     */
    public final void writeBits(int bitCount, long bitData) throws IOException {
        this.ensureOpen();
        int bitOffset = this.pendingBits;
        if (bitOffset > 0) {
            int byteValue;
            int currentByte = this.read();
            if (currentByte == -1) {
                byteValue = 0;
            } else {
                byteValue = currentByte;
                this.ensureOpen();
                this.seek(this.pos - 1L);
            }
            int spaceInByte = 8 - bitOffset;
            // There are enough bits to fill the current byte: its low spaceInByte bits take the
            // top bits of the remaining data, and the position moves past it.
            if (bitCount >= spaceInByte) {
                bitCount -= spaceInByte;
                int mask = (-1 >>> (32 - spaceInByte));
                int newByte = byteValue & ~mask | (int) (bitData >> bitCount) & mask;
                this.write(newByte);
            } else {
                // The bits fit inside the current byte with room to spare: offset 3 with 2 bits
                // gives bitsLeft 3 and mask 0x18, and the position stays on the rewritten byte.
                int bitsLeft = 8 - (bitOffset + bitCount);
                int mask = (-1 >>> (32 - bitCount)) << bitsLeft;
                int newByte = byteValue & ~mask | ((int) bitData & (-1 >>> (32 - bitCount))) << bitsLeft;
                this.write(newByte);
                this.ensureOpen();
                this.seek(this.pos - 1L);
                // Set after the write, because write runs flushPartialByte and would otherwise
                // finish the byte early; the same holds below.
                this.pendingBits = bitOffset + bitCount;
                return;
            }
        }
        // Writes whole bytes, taken from the highest remaining bits down.
        while (bitCount > 7) {
            this.write((int) ((bitData >> (bitCount -= 8)) & 255L));
        }
        if (bitCount > 0) {
            int lastByte = (int) ((bitData << (8 - bitCount)) & 255L);
            this.write(lastByte);
            this.ensureOpen();
            this.seek(this.pos - 1L);
            this.pendingBits = bitCount;
        }
    }

    @Override
    public final int read() {
        this.pendingBits = 0;
        int byteValue = this.cache.byteAt(this.pos);
        if (byteValue >= 0) {
            ++this.pos;
        }
        return byteValue;
    }

    @Override
    public final void write(int byteValue) throws IOException {
        this.flushPartialByte();
        long pos = this.pos;
        NameValuePair cache = this.cache;
        if (pos >= cache.size) {
            cache.ensureCapacity(pos);
        }
        byte[] pageData = (byte[]) cache.pages.get((int) (pos >> 9));
        int offset = (int) (pos & (long) 511);
        pageData[offset] = (byte) byteValue;
        ++this.pos;
    }

    @Override
    public final void writeBoolean(boolean value) throws IOException {
        this.write(value ? 1 : 0);
    }

    @Override
    public final void writeByte(int value) throws IOException {
        this.write(value);
    }

    @Override
    public final void writeBytes(String str) throws IOException {
        int length = str.length();
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; ++i) {
            bytes[i] = (byte) str.charAt(i);
        }
        this.write(bytes);
    }

    @Override
    public final void writeChar(int value) throws IOException {
        this.writeShort(value);
    }

    @Override
    public final void writeChars(String str) throws IOException {
        char[] chars = str.toCharArray();
        int length = chars.length;
        if (length < 0 || length > chars.length) {
            throw new IndexOutOfBoundsException();
        }
        for (int i = 0; i < length; ++i) {
            this.writeShort(chars[i]);
        }

    }

    @Override
    public final void writeDouble(double value) throws IOException {
        this.writeLong(Double.doubleToLongBits(value));
    }

    @Override
    public final void writeFloat(float value) throws IOException {
        this.writeInt(Float.floatToIntBits(value));
    }

    @Override
    public final void writeInt(int value) throws IOException {
        if (this.byteOrder == ByteOrder.BIG_ENDIAN) {
            this.buffer[0] = (byte) (value >> 24);
            this.buffer[1] = (byte) (value >> 16);
            this.buffer[2] = (byte) (value >> 8);
            this.buffer[3] = (byte) value;
        } else {
            this.buffer[3] = (byte) (value >> 24);
            this.buffer[2] = (byte) (value >> 16);
            this.buffer[1] = (byte) (value >> 8);
            this.buffer[0] = (byte) value;
        }
        this.write(this.buffer, 0, 4);
    }

    @Override
    public final void writeLong(long value) throws IOException {
        if (this.byteOrder == ByteOrder.BIG_ENDIAN) {
            this.buffer[0] = (byte) ((int) (value >> 56));
            this.buffer[1] = (byte) ((int) (value >> 48));
            this.buffer[2] = (byte) ((int) (value >> 40));
            this.buffer[3] = (byte) ((int) (value >> 32));
            this.buffer[4] = (byte) ((int) (value >> 24));
            this.buffer[5] = (byte) ((int) (value >> 16));
            this.buffer[6] = (byte) ((int) (value >> 8));
            this.buffer[7] = (byte) ((int) value);
        } else {
            this.buffer[7] = (byte) ((int) (value >> 56));
            this.buffer[6] = (byte) ((int) (value >> 48));
            this.buffer[5] = (byte) ((int) (value >> 40));
            this.buffer[4] = (byte) ((int) (value >> 32));
            this.buffer[3] = (byte) ((int) (value >> 24));
            this.buffer[2] = (byte) ((int) (value >> 16));
            this.buffer[1] = (byte) ((int) (value >> 8));
            this.buffer[0] = (byte) ((int) value);
        }
        this.write(this.buffer, 0, 8);
    }

    @Override
    public final void writeShort(int value) throws IOException {
        if (this.byteOrder == ByteOrder.BIG_ENDIAN) {
            this.buffer[0] = (byte) (value >> 8);
            this.buffer[1] = (byte) value;
        } else {
            this.buffer[1] = (byte) (value >> 8);
            this.buffer[0] = (byte) value;
        }
        this.write(this.buffer, 0, 2);
    }

    @Override
    public final void writeUTF(String str) throws IOException {
        ByteOrder oldByteOrder = this.byteOrder;
        this.byteOrder = ByteOrder.BIG_ENDIAN;
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        DataOutputStream dataOutput = new DataOutputStream(outputStream);
        dataOutput.writeUTF(str);
        this.write(outputStream.toByteArray(), 0, outputStream.size());
        this.byteOrder = oldByteOrder;
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) {
        this.pendingBits = 0;
        int readLength = this.cache.readInto(this.pos, buffer, offset, length);
        if (readLength > 0) {
            this.pos += readLength;
        }

        return readLength;
    }

    @Override
    public final void write(byte[] buffer) throws IOException {
        this.write(buffer, 0, buffer.length);
    }

    @Override
    public final void write(byte[] array, int offset, int length) throws IOException {
        this.flushPartialByte();
        long cachePos = this.pos;
        if (length > array.length - offset || length < 0 || offset < 0) {
            throw new IndexOutOfBoundsException();
        } else if (length == 0) {
            this.pos += length;
        } else {
            long lastPos = (long) length + cachePos - 1L;
            NameValuePair cache = this.cache;
            if (lastPos >= cache.size) {
                cache.ensureCapacity(lastPos);
            }

            int remaining = length;
            while (remaining > 0) {
                int page = (int) (cachePos >> 9);
                int pageOffset = (int) (cachePos & (long) 511);
                int count = Math.min(512 - pageOffset, remaining);

                byte[] pageData = (byte[]) cache.pages.get(page);
                System.arraycopy(array, offset, pageData, pageOffset, count);
                cachePos += count;
                remaining -= count;
                offset += count;
            }

            this.pos += length;
        }
    }
}
