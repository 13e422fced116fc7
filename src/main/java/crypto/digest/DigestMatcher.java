/*
 * Decides whether a signed item or a raw byte array matches a stored criterion made of an
 * algorithm, a number and expected bytes. For a DigestInput, a non-null number decides alone: the
 * signer's algorithm and digest must match it. Otherwise the expected bytes are compared with a
 * stored attribute's octet string or, when that attribute is absent, with a SHA-1 hash computed
 * here by driving Sha1Digest's public fields and methods directly. A byte array input is compared
 * with the expected bytes as is.
 */
package crypto.digest;

import asn1.Encodable;
import asn1.EncodedBytes;
import asn1.ObjectIdentifier;
import asn1.OctetString;
import asn1.ParsedValue;

import algorithms.AlgorithmIdentifier;

import signing.Attribute;
import signing.AttributeTable;
import signing.SignerInfo;

import inputs.DigestInput;

import coroutineutil.CallableInfo;
import coroutineutil.DimenUtils;

import selection.FrameTask;

import java.io.IOException;
import java.math.BigInteger;
import java.util.Arrays;

public final class DigestMatcher implements FrameTask {
    public final AlgorithmIdentifier algorithm;
    public final BigInteger number;
    /**
     * Expected digest bytes. When null, a DigestInput without a number never matches.
     */
    public final byte[] bytes;

    public DigestMatcher(AlgorithmIdentifier algorithm, BigInteger number, byte[] bytes) {
        this.algorithm = algorithm;
        this.number = number;
        this.bytes = bytes;
    }

    @Override
    public final boolean matches(Object input) {
        byte[] expected = this.bytes;
        if (input instanceof DigestInput) {
            DigestInput digestInput = (DigestInput) input;
            // A non-null number decides the result alone, and the expected bytes are ignored.
            if (this.number != null) {
                boolean matched = false;
                SignerInfo info = digestInput.holder.signerInfo;
                if (info.algorithm.equals(this.algorithm)) {
                    EncodedBytes digest = info.digest;
                    int start = digest.start;
                    byte[] digestBytes = digest.bytes;
                    // The int check through EncodedBytes.toInt runs first and short-circuits. Both
                    // it and full BigInteger equality over the digest bytes must hold.
                    if (EncodedBytes.toInt(start, digestBytes) == this.number.intValue() && new BigInteger(digestBytes).equals(this.number)) {
                        matched = true;
                    }
                }
                return matched;
            }

            if (expected != null) {
                ObjectIdentifier attributeId = Attribute.ATTRIBUTE_ID;
                AttributeTable attributes = digestInput.attributes;
                Attribute attribute;
                // A missing attribute table counts the same as a missing attribute.
                if (attributes != null) {
                    attribute = (Attribute) attributes.table.get(attributeId);
                } else {
                    attribute = null;
                }

                if (attribute == null) {
                    // no stored attribute: compare against the SHA-1 of the encoded content
                    Encodable content = digestInput.holder.signerInfo.content;
                    Sha1Digest sha1 = new Sha1Digest();
                    // Sha1Digest allocates nothing itself, so buffer and w must be set before
                    // reset, which clears and initializes them. A 4-byte buffer holds exactly one
                    // word.
                    sha1.buffer = new byte[4];
                    sha1.bufferOffset = 0;
                    sha1.w = new int[80];
                    sha1.reset();
                    byte[] hash = new byte[20];
                    byte[] encoded;
                    try {
                        encoded = content.readBytes();
                    } catch (IOException e) {
                        // If the content can't be encoded, the expected bytes are compared with an
                        // empty array, so only an empty expectation matches.
                        hash = new byte[0];
                        return Arrays.equals(expected, hash);
                    }
                    int length = encoded.length;
                    int offset = 0;
                    // Feeds single bytes until the buffer is word aligned. Right after reset
                    // bufferOffset is 0, so here this loop does not run.
                    for (; sha1.bufferOffset != 0 && length > 0; length--) {
                        sha1.update(encoded[offset]);
                        offset++;
                    }
                    while (true) {
                        byte[] buffer = sha1.buffer;
                        // Stops while 1 to 4 bytes remain, so the tail always passes through
                        // update.
                        if (length <= buffer.length) {
                            break;
                        }
                        sha1.processWord(offset, encoded);
                        offset += buffer.length;
                        length -= buffer.length;
                        // Unlike update, processWord does not count bytes, so the count is
                        // advanced here for each bulk word.
                        sha1.byteCount += (long) buffer.length;
                    }
                    for (; length > 0; length--) {
                        sha1.update(encoded[offset]);
                        offset++;
                    }
                    // Length is taken before padding because update counts padding bytes too. For
                    // 5 bytes: one bulk word, one tail byte, bitLength 40; 0x80 and two zeros
                    // complete word 1, then words 14 and 15 get 0 and 40.
                    long bitLength = sha1.byteCount << 3;
                    sha1.update((byte) -128);
                    while (sha1.bufferOffset != 0) {
                        sha1.update((byte) 0);
                    }
                    // Words 14 and 15 carry the 64-bit length. If padding has already reached word
                    // 15, that block is processed first, and the length goes into a fresh block
                    // that processBlock has cleared.
                    if (sha1.wOffset > 14) {
                        sha1.processBlock();
                    }
                    int[] words = sha1.w;
                    words[14] = (int) (bitLength >>> 32);
                    words[15] = (int) bitLength;
                    sha1.processBlock();
                    // The five state words, written big-endian, fill the 20-byte result.
                    DimenUtils.putIntBigEndian(hash, sha1.h0, 0);
                    DimenUtils.putIntBigEndian(hash, sha1.h1, 4);
                    DimenUtils.putIntBigEndian(hash, sha1.h2, 8);
                    DimenUtils.putIntBigEndian(hash, sha1.h3, 12);
                    DimenUtils.putIntBigEndian(hash, sha1.h4, 16);
                    sha1.reset();
                    return Arrays.equals(expected, hash);
                }

                ParsedValue value;
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    value = ParsedValue.parse(attribute.value.bytes);
                } catch (IOException e) {
                    // A parse failure does not count as a non-match: it escapes as an
                    // IllegalArgumentException.
                    throw new IllegalArgumentException("can't convert extension: " + e);
                }
                // The expected bytes must equal the octet string carried in the attribute's parsed
                // value.
                return Arrays.equals(expected, OctetString.from(value).bytes);
            }
        } else if (input instanceof byte[]) {
            // Raw byte input is compared directly, and a null expectation never matches it.
            return Arrays.equals(expected, (byte[]) input);
        }
        // Reached for any other input type, or for a DigestInput whose number and bytes are both
        // null.
        return false;
    }

    @Override
    public Object clone() {
        // The copy shares the same algorithm, number and byte array references.
        return new DigestMatcher(this.algorithm, this.number, this.bytes);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof DigestMatcher)) {
            return false;
        } else {
            DigestMatcher that = (DigestMatcher) other;
            // Bytes are compared by content. Number and algorithm count as equal when both are
            // null or when equals holds.
            if (Arrays.equals(this.bytes, that.bytes)
                    && (this.number != null ? this.number.equals(that.number) : that.number == null)) {
                AlgorithmIdentifier ownAlgorithm = this.algorithm;
                AlgorithmIdentifier otherAlgorithm = that.algorithm;
                if (ownAlgorithm != null) {
                    if (ownAlgorithm.equals(otherAlgorithm)) {
                        return true;
                    }
                } else if (otherAlgorithm == null) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public int hashCode() {
        // XOR-combines the byte hash with the number and algorithm hashes, skipping fields that
        // are null.
        int hash = CallableInfo.hashBytes(this.bytes);
        BigInteger number = this.number;
        if (number != null) {
            hash ^= number.hashCode();
        }

        AlgorithmIdentifier algorithm = this.algorithm;
        return algorithm != null ? hash ^ algorithm.hashCode() : hash;
    }
}
