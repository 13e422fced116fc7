/*
 * Computes a SHA-1 hash in pieces that the caller drives step by step. The caller must allocate
 * buffer (4 bytes as used) and w (80 ints), then call reset before feeding bytes through update or
 * whole big-endian words through processWord. Every 16 words, processWord calls processBlock,
 * which folds the block into h0 to h4. Padding, the length words and reading h0 to h4 are left to
 * the caller, so all state is public.
 */
package crypto.digest;

import in.quaralix.prep.data.remote.EnumMappers;

public final class Sha1Digest {
    /**
     * Holds the bytes of a partly filled word. update packs it once it reaches its length, while
     * processWord always reads 4 bytes.
     */
    public byte[] buffer;
    public int bufferOffset;
    /**
     * Counts only bytes passed to update. Callers that feed bulk words through processWord must
     * add their own.
     */
    public long byteCount;
    public int h0;
    public int h1;
    public int h2;
    public int h3;
    public int h4;
    /**
     * Schedule words: slots 0 to 15 take the block's words, and processBlock expands slots 16 to
     * 79.
     */
    public int[] w;
    /**
     * Next free slot in w. Reaching 16 triggers processBlock, which sets it back to 0.
     */
    public int wOffset;

    /**
     * Each result bit is set when at least two of b, c and d have it; for example, 1100, 1010 and
     * 0110 give 1110.
     */
    public static int majority(int b, int c, int d) {
        return (b & d) | (c & d) | (b & c);
    }

    public final void processBlock() {
        // Each expanded word is the XOR of the words 3, 8, 14 and 16 places back, rotated left by
        // one bit.
        for (int i = 16; i < 80; i++) {
            int mixed = this.w[i - 3] ^ this.w[i - 8] ^ this.w[i - 14] ^ this.w[i - 16];
            this.w[i] = (mixed << 1) | (mixed >>> 31);
        }
        int a = this.h0;
        int b = this.h1;
        int c = this.h2;
        int d = this.h3;
        int e = this.h4;
        int index = 0;
        // Eighty steps run in four stages of 20, five steps per loop pass. The registers are
        // renamed rather than shifted, so after five steps a to e are back in place. This stage
        // uses (b & c) | (~b & d).
        for (int round = 0; round < 4; round++) {
            // Each step passes EnumMappers.sumFour the stage function plus the left-5 rotation of
            // the newest value, the next schedule word, the stage constant and the oldest
            // register.
            int t1 = EnumMappers.sumFour(((b & c) | ((~b) & d)) + (a << 5) + (a >>> 27), this.w[index], 1518500249, e);
            // A left rotation by 30 equals a right rotation by 2. It applies to the value that has
            // moved two places back.
            int rotB = (b << 30) | (b >>> 2);
            int t2 = EnumMappers.sumFour(((a & rotB) | ((~a) & c)) + (t1 << 5) + (t1 >>> 27), this.w[index + 1], 1518500249, d);
            int rotA = (a << 30) | (a >>> 2);
            int t3 = EnumMappers.sumFour(((t1 & rotA) | ((~t1) & rotB)) + (t2 << 5) + (t2 >>> 27), this.w[index + 2], 1518500249, c);
            e = (t1 << 30) | (t1 >>> 2);
            b = EnumMappers.sumFour(((t2 & e) | ((~t2) & rotA)) + (t3 << 5) + (t3 >>> 27), this.w[index + 3], 1518500249, rotB);
            d = (t2 << 30) | (t2 >>> 2);
            a = EnumMappers.sumFour(((t3 & d) | ((~t3) & e)) + (b << 5) + (b >>> 27), this.w[index + 4], 1518500249, rotA);
            c = (t3 << 30) | (t3 >>> 2);
            index += 5;
        }
        // The second stage uses parity, b ^ c ^ d, with its own constant.
        for (int round = 0; round < 4; round++) {
            int t1 = EnumMappers.sumFour((a << 5) + (a >>> 27) + (b ^ c ^ d), this.w[index], 1859775393, e);
            int rotB = (b << 30) | (b >>> 2);
            int t2 = EnumMappers.sumFour((t1 << 5) + (t1 >>> 27) + (a ^ rotB ^ c), this.w[index + 1], 1859775393, d);
            int rotA = (a << 30) | (a >>> 2);
            int t3 = EnumMappers.sumFour((t2 << 5) + (t2 >>> 27) + (t1 ^ rotA ^ rotB), this.w[index + 2], 1859775393, c);
            e = (t1 << 30) | (t1 >>> 2);
            b = EnumMappers.sumFour((t3 << 5) + (t3 >>> 27) + (t2 ^ e ^ rotA), this.w[index + 3], 1859775393, rotB);
            d = (t2 << 30) | (t2 >>> 2);
            a = EnumMappers.sumFour((b << 5) + (b >>> 27) + (t3 ^ d ^ e), this.w[index + 4], 1859775393, rotA);
            c = (t3 << 30) | (t3 >>> 2);
            index += 5;
        }
        // The third stage uses majority with its own constant.
        for (int round = 0; round < 4; round++) {
            int t1 = EnumMappers.sumFour((a << 5) + (a >>> 27) + majority(b, c, d), this.w[index], -1894007588, e);
            int rotB = (b << 30) | (b >>> 2);
            int t2 = EnumMappers.sumFour((t1 << 5) + (t1 >>> 27) + majority(a, rotB, c), this.w[index + 1], -1894007588, d);
            int rotA = (a << 30) | (a >>> 2);
            int t3 = EnumMappers.sumFour((t2 << 5) + (t2 >>> 27) + majority(t1, rotA, rotB), this.w[index + 2], -1894007588, c);
            e = (t1 << 30) | (t1 >>> 2);
            b = EnumMappers.sumFour((t3 << 5) + (t3 >>> 27) + majority(t2, e, rotA), this.w[index + 3], -1894007588, rotB);
            d = (t2 << 30) | (t2 >>> 2);
            a = EnumMappers.sumFour((b << 5) + (b >>> 27) + majority(t3, d, e), this.w[index + 4], -1894007588, rotA);
            c = (t3 << 30) | (t3 >>> 2);
            index += 5;
        }
        // The fourth stage returns to parity with a fourth constant.
        for (int round = 0; round <= 3; round++) {
            int t1 = EnumMappers.sumFour((a << 5) + (a >>> 27) + (b ^ c ^ d), this.w[index], -899497514, e);
            int rotB = (b << 30) | (b >>> 2);
            int t2 = EnumMappers.sumFour((t1 << 5) + (t1 >>> 27) + (a ^ rotB ^ c), this.w[index + 1], -899497514, d);
            int rotA = (a << 30) | (a >>> 2);
            int t3 = EnumMappers.sumFour((t2 << 5) + (t2 >>> 27) + (t1 ^ rotA ^ rotB), this.w[index + 2], -899497514, c);
            e = (t1 << 30) | (t1 >>> 2);
            b = EnumMappers.sumFour((t3 << 5) + (t3 >>> 27) + (t2 ^ e ^ rotA), this.w[index + 3], -899497514, rotB);
            d = (t2 << 30) | (t2 >>> 2);
            a = EnumMappers.sumFour((b << 5) + (b >>> 27) + (t3 ^ d ^ e), this.w[index + 4], -899497514, rotA);
            c = (t3 << 30) | (t3 >>> 2);
            index += 5;
        }
        // The block's result is added to the running state, wrapping modulo 2^32 through int
        // overflow.
        this.h0 += a;
        this.h1 += b;
        this.h2 += c;
        this.h3 += d;
        this.h4 += e;
        this.wOffset = 0;
        // Clearing words 0 to 15 lets the final padded block rely on untouched words being zero,
        // because the caller writes only words 14 and 15 directly.
        for (int i = 0; i < 16; i++) {
            this.w[i] = 0;
        }
    }

    public final void processWord(int offset, byte[] bytes) {
        // Packs four bytes big-endian, so 01 02 03 04 becomes 0x01020304. The top byte needs no
        // mask because its sign bits shift out.
        this.w[this.wOffset] = (bytes[offset + 3] & 255) | (bytes[offset] << 24) | ((bytes[offset + 1] & 255) << 16) | ((bytes[offset + 2] & 255) << 8);
        int next = this.wOffset + 1;
        this.wOffset = next;
        if (next == 16) {
            processBlock();
        }
    }

    /**
     * Restores the start state without reallocating. It throws a NullPointerException if buffer or
     * w was never set.
     */
    public final void reset() {
        this.byteCount = 0L;
        this.bufferOffset = 0;
        int i = 0;
        while (true) {
            byte[] buf = this.buffer;
            if (i >= buf.length) {
                break;
            }
            buf[i] = 0;
            i++;
        }
        // These are the initial chaining values the hash starts from.
        this.h0 = 1732584193;
        this.h1 = -271733879;
        this.h2 = -1732584194;
        this.h3 = 271733878;
        this.h4 = -1009589776;
        this.wOffset = 0;
        int j = 0;
        while (true) {
            int[] words = this.w;
            // Clears all of w, not only the first 16 words.
            if (j == words.length) {
                return;
            }
            words[j] = 0;
            j++;
        }
    }

    /**
     * Appends one byte. A full buffer is packed as the next word from offset 0, and the count
     * rises for every byte, padding included.
     */
    public final void update(byte bb) {
        byte[] buf = this.buffer;
        int offset = this.bufferOffset;
        int next = offset + 1;
        this.bufferOffset = next;
        buf[offset] = bb;
        if (next == buf.length) {
            processWord(0, buf);
            this.bufferOffset = 0;
        }
        this.byteCount++;
    }
}
