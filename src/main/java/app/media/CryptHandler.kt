/*
 * Gives one object several independent roles that reuse the same four fields, so the constructor
 * or factory used decides which methods are meaningful. As a coded output stream from newInstance,
 * the fields hold the byte array, its capacity, the next write index and an OutputStream that
 * receives each full buffer. The write methods emit protobuf varint and fixed-width encodings, and
 * the companion computes their sizes. In the byte-array source role, h opens a range, f reads from
 * it and g clears the URI. The other roles search an MPEG-TS stream for a timestamp, encrypt and
 * decrypt strings, build a PlaybackCommand and create an HttpDataSource.
 */
package app.media

import android.net.Uri
import android.os.Bundle
import android.os.RemoteException
import com.clevertap.android.sdk.Constants
import com.clevertap.android.sdk.cryption.Crypt
import androidx.media3.common.util.GlUtil
import androidx.media3.datasource.DataSource
import com.clevertap.android.sdk.cryption.CryptHandler.EncryptionLevel
import app.errors.OutOfSpaceException
import androidx.media3.extractor.ExtractorInput
import androidx.media3.extractor.BinarySearchSeeker.TimestampSearchResult
import app.extractor.TimestampSeeker
import app.pool.PooledItem
import protolite.ByteSequence
import protolite.ProtoMessage
import app.session.SessionListener
import app.tasks.PlaybackCommand
import androidx.media3.extractor.ts.TsUtil
import androidx.media3.common.util.Assertions
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.common.util.Util
import androidx.media3.common.util.TimestampAdjuster
import com.google.android.gms.internal.ads.B4_2
import com.google.android.gms.internal.ads.C4_2
import com.google.android.gms.internal.ads.OC
import com.google.android.gms.internal.ads.Oh
import com.google.android.gms.internal.ads.R3_2
import com.google.android.gms.internal.ads.U_2
import com.google.android.gms.internal.ads.xr
import java.io.IOException
import java.io.OutputStream

public class CryptHandler : DataSourceFactory, TimestampSeeker, B4_2 {
  // These fields are shared by all roles of this class; each constructor gives them its own meaning.
  @JvmField public var buffer: Any? = null
  /**
   * In the output-stream role this holds the buffer capacity. In the byte-array source role it is
   * the next read offset, and in the seeker it is the PID passed to readPcrFromPacket.
   */
  @JvmField public var position: Int = 0
  /**
   * In the output-stream role this is the next write index. In the source role it counts the bytes
   * left to read, and in the seeker it caps how many bytes one search peeks.
   */
  @JvmField public var limit: Int = 0
  @JvmField public var output: Any? = null

  public constructor()
  public constructor(pos: Int, arrayList: ArrayList<*>, i: Int, listener: SessionListener?) {
    this.position = pos
    this.buffer = arrayList
    this.limit = i
    this.output = listener
  }
  public constructor(d: xr, bytes: ByteArray) {
    this.output = d
    this.buffer = bytes
  }

  public constructor(pos: Int, first: FloatArray, second: FloatArray, i: Int) {
    this.position = pos
    // The sizes are multiplied as Long, so large arrays cannot overflow the check. For example, 6
    // and 4 floats pass, while 6 and 6 fail.
    Assertions.checkArgument(first.size.toLong() * 2 == second.size.toLong() * 3)
    this.buffer = first
    this.output = second
    this.limit = i
  }

  /**
   * Copies both float arrays into GL buffers. position becomes the number of three-float groups,
   * so 12 floats give 4. limit maps 1 to 5, 2 to 6, and any other value to 4.
   */
  public constructor(other: CryptHandler) {
    val values = other.buffer as FloatArray
    position = values.size / 3
    buffer = GlUtil.createBuffer(values)
    output = GlUtil.createBuffer(other.output as FloatArray)
    val i = other.limit

    this.limit = when (i) {
      1 -> 5
      2 -> 6
      else -> 4
    }
  }

  // The second argument selects the element type of the array.
  public constructor(i: Int, kind: Int) {
    // Every branch makes an array of i nulls with limit 0. Kind 9 picks R3_2, kind 12 picks
    // PooledItem, and any other kind picks U_2.
    when (kind) {
      9 -> {
        this.buffer = arrayOfNulls<R3_2>(i)
        this.limit = 0
      }

      12 -> {
        this.buffer = arrayOfNulls<PooledItem>(i)
        this.limit = 0
      }

      else -> {
        this.buffer = arrayOfNulls<U_2>(i)
        this.limit = 0
      }
    }
  }

  public constructor(bytes: ByteArray) {
    OC.O(bytes.size > 0)
    this.buffer = bytes
  }

  public constructor(c: Char, i: Int) {
    // With i equal to 2 the instance becomes a command builder with an empty key, empty extras and
    // position -1. build() refuses to run until setPosition replaces that -1. Any other i stores
    // Oh(1) and sets both position and limit to 8000.
    if (i == 2) {
      this.buffer = ""
      this.output = Bundle.EMPTY
      this.position = -1
    } else {
      this.buffer = Oh(1)
      this.position = 8000
      this.limit = 8000
    }
  }

  public fun setPosition(i: Int) {
    this.position = i
  }

  public fun writeInt32(i: Int, i2: Int) {
    // writeInt32 and writeUInt32 write identical bytes: a tag with wire type 0, then the value
    // through writeInt32NoTag.
    writeTag(i, 0)
    writeInt32NoTag(i2)
  }

  public fun writeUInt32(i: Int, i2: Int) {
    writeTag(i, 0)
    writeInt32NoTag(i2)
  }

  public fun writeInt32NoTag(i: Int) {
    // A negative value is sign-extended to 64 bits and so always takes 10 bytes, which matches
    // computeInt32SizeNoTag. For example, -1 becomes ten bytes.
    if (i >= 0) {
      writeUInt32NoTag(i)
    } else {
      writeUInt64NoTag(i.toLong())
    }
  }

  public fun writeMessage(i: Int, message: ProtoMessage) {
    writeTag(i, 2)
    writeMessageNoTag(message)
  }

  public fun writeMessageNoTag(message: ProtoMessage) {
    // The length prefix comes from getSerializedSize, so that size must equal what writeTo
    // actually writes, or a reader will misparse the fields that follow.
    writeUInt32NoTag(message.getSerializedSize())
    message.writeTo(this)
  }

  public fun writeRawByte(i: Int) {
    val b = i.toByte()
    // limit equal to position means the buffer is full, so it is flushed first. Without an
    // OutputStream, that flush throws OutOfSpaceException.
    if (this.limit == this.position) {
      flushBuffer()
    }
    val array = this.buffer as ByteArray
    val i2 = this.limit
    this.limit = i2 + 1
    array[i2] = b
  }

  public fun writeByteSequence(quality: ByteSequence) {
    val size2 = quality.size()
    val i = this.limit
    val pos = this.position
    // The local named position is the free space, capacity minus limit. Example: with capacity 8,
    // limit 6 and 5 bytes, 2 bytes fill the buffer, it is flushed, and 3 bytes go to offset 0,
    // leaving limit at 3. A remainder larger than the capacity is written straight to the output
    // stream.
    val position = pos - i
    val bytes = this.buffer as ByteArray
    if (position >= size2) {
      quality.copyTo(0, i, size2, bytes)
      this.limit += size2
    } else {
      quality.copyTo(0, i, position, bytes)
      val i = size2 - position
      this.limit = pos
      flushBuffer()
      if (i <= pos) {
        quality.copyTo(position, 0, i, bytes)
        this.limit = i
      } else {
        if (position < 0) {
          throw IndexOutOfBoundsException("Source offset < 0: $position")
        }
        if (i < 0) {
          throw IndexOutOfBoundsException("Length < 0: $i")
        }
        val i2 = position + i
        if (i2 > quality.size()) {
          throw IndexOutOfBoundsException("Source end offset exceeded: $i2")
        }
        if (i > 0) {
          quality.writeTo(this.output as OutputStream?, position, i)
        }
      }
    }
  }

  public fun writeRawBytes(bytes: ByteArray) {
    val length = bytes.size
    val i = this.limit
    val pos = this.position
    val position = pos - i
    val target = this.buffer as ByteArray
    // This follows the same split as writeByteSequence. Example: with capacity 4096, limit 4000
    // and 200 bytes, 96 bytes fill the buffer, it is flushed, and 104 bytes go to offset 0,
    // leaving limit at 104.
    if (position >= length) {
      System.arraycopy(bytes, 0, target, i, length)
      this.limit += length
    } else {
      System.arraycopy(bytes, 0, target, i, position)
      val i2 = length - position
      this.limit = pos
      flushBuffer()
      if (i2 <= pos) {
        System.arraycopy(bytes, position, target, 0, i2)
        this.limit = i2
      } else {
        (this.output as OutputStream).write(bytes, position, i2)
      }
    }
  }

  public fun writeFixed32NoTag(i: Int) {
    // The bytes are little-endian, lowest byte first, so 0x01020304 is written as 04 03 02 01.
    writeRawByte(i and 255)
    writeRawByte((i shr 8) and 255)
    writeRawByte((i shr 16) and 255)
    writeRawByte((i shr 24) and 255)
  }

  public fun writeFixed64NoTag(j: Long) {
    writeRawByte(j.toInt() and 255)
    writeRawByte((j shr 8).toInt() and 255)
    writeRawByte((j shr 16).toInt() and 255)
    writeRawByte((j shr 24).toInt() and 255)
    writeRawByte((j shr 32).toInt() and 255)
    writeRawByte((j shr 40).toInt() and 255)
    writeRawByte((j shr 48).toInt() and 255)
    writeRawByte((j shr 56).toInt() and 255)
  }

  public fun writeUInt32NoTag(i: Int) {
    var i = i
    // Each byte carries 7 bits, lowest group first, with the high bit set while more bytes follow.
    // The unsigned shift ends a negative int after five bytes. For example, 300 becomes 0xAC then
    // 0x02.
    while ((i and (-128)) != 0) {
      writeRawByte((i and 127) or 128)
      i = i ushr 7
    }
    writeRawByte(i)
  }

  public fun writeUInt64NoTag(j: Long) {
    var j = j
    // This uses the same scheme over 64 bits, so a value with the top bit set, such as -1L, takes
    // 10 bytes.
    while ((j and (-128L)) != 0L) {
      writeRawByte(((j.toInt()) and 127) or 128)
      j = j ushr 7
    }
    writeRawByte(j.toInt())
  }

  public fun writeTag(i: Int, i2: Int) {
    // The field number is shifted left 3 and the wire type fills the low bits. For example, field
    // 1 with type 2 gives 10.
    writeUInt32NoTag((i shl 3) or i2)
  }

  @Synchronized
  public fun flushQuietly() {
    try {
      val target = this.output as xr
      // When target.b is false, nothing is sent to the binder. A RemoteException from any binder
      // call is swallowed, so the caller never sees a failure.
      if (!target.b) {
        return
      }
      val binder = target.a
      binder.j2(this.buffer as ByteArray)
      binder.q3(this.position)
      binder.x(this.limit)
      binder.q0()
      binder.e()
    } catch (e: RemoteException) { }
  }

  override fun b(): Uri? {
    // In the data-source role, h stores the spec's URI here and g clears it.
    return this.output as Uri?
  }

  public fun build(): PlaybackCommand {
    // position and limit become the command's two int arguments, buffer supplies the key text and
    // output supplies the extras.
    Assertions.checkState(this.position != -1, "Exactly one of sessionCommand and playerCommand should be set")
    return PlaybackCommand(
      null,
      this.position,
      this.limit,
      null,
      this.buffer as CharSequence?,
      this.output as Bundle?,
      false
    )
  }

  override fun searchForTimestamp(input: ExtractorInput, targetTimestamp: Long): TimestampSearchResult {
    // -9223372036854775807L marks an unset time.
    val start = input.position
    // The bytes are only peeked, so the input is not consumed. At most limit bytes are examined,
    // fewer if the input ends sooner.
    val bytesToSearch = Math.min(this.limit.toLong(), input.length - start).toInt()
    val bytes = this.output as ParsableByteArray
    bytes.reset(bytesToSearch)
    input.peekFully(bytes.data, 0, bytesToSearch, false)
    val end = bytes.limit()
    var lastPacketEnd = -1L
    var lastPcrPosition = -1L
    var lastPcrTime = -9223372036854775807L
    while (bytes.bytesLeft() >= 188) {
      val data = bytes.data
      var syncPosition = bytes.position
      // 71 is the MPEG-TS sync byte 0x47. Any bytes before it are skipped.
      while (syncPosition < end && data[syncPosition].toInt() != 71) {
        syncPosition++
      }
      val packetEnd = syncPosition + 188
      if (packetEnd > end) {
        break
      }
      // The PCR is read for the PID held in position and converted through the TimestampAdjuster
      // held in buffer.
      val pcr = TsUtil.readPcrFromPacket(bytes, syncPosition, this.position)
      if (pcr != -9223372036854775807L) {
        val time = (this.buffer as TimestampAdjuster).adjustTsTimestamp(pcr)
        // The first PCR past the target gives an overestimate if no earlier PCR was seen.
        // Otherwise the previous PCR's packet is returned as the found position.
        if (time > targetTimestamp) {
          return if (lastPcrTime == -9223372036854775807L) {
            TimestampSearchResult.overestimatedResult(time, start)
          } else {
            TimestampSearchResult.targetFoundResult(start + lastPcrPosition)
          }
        }
        // A PCR within 100000 of the target counts as a hit at its own packet. For example, with
        // target 1000000 and PCR 950000, 1050000 exceeds the target, so the search stops here.
        if (100000L + time > targetTimestamp) {
          return TimestampSearchResult.targetFoundResult(start + syncPosition)
        }
        lastPcrTime = time
        lastPcrPosition = syncPosition.toLong()
      }
      bytes.setPosition(packetEnd)
      lastPacketEnd = packetEnd.toLong()
    }
    return if (lastPcrTime != -9223372036854775807L) {
      // When every PCR lies before the target, the underestimate points just past the last full
      // packet, so the next search continues from there.
      TimestampSearchResult.underestimatedResult(lastPcrTime, start + lastPacketEnd)
    } else {
      TimestampSearchResult.NO_TIMESTAMP_IN_RANGE_RESULT
    }
  }

  override fun f(bytes: ByteArray, i: Int, i2: Int): Int {
    // A zero-length request returns 0, and a used-up range returns -1. Otherwise up to i2 bytes
    // are copied; for example, limit 10 and i2 4 returns 4 and leaves 6.
    if (i2 == 0) {
      return 0
    }
    val i3 = this.limit
    if (i3 == 0) {
      return -1
    }
    val minOf = minOf(i2, i3)
    System.arraycopy(this.buffer as ByteArray, this.position, bytes, i, minOf)
    this.position += minOf
    this.limit -= minOf
    return minOf
  }

  override fun g() {
    this.output = null
  }

  override fun h(spec: C4_2): Long {
    this.output = spec.a
    val start = spec.c
    val i = start.toInt()
    this.position = i
    val bytes = this.buffer as ByteArray
    val j = spec.d
    var requestedLength = -1L
    // A length of -1 takes everything from the start to the end of the array. For example, 100
    // bytes from start 20 gives 80. An empty range, or one past the end such as start 90 with
    // length 20, throws IOException.
    val length = if (j == -1L) {
      bytes.size - start
    } else {
      j.also { requestedLength = it }
    }
    val i1 = length.toInt()
    this.limit = i1
    if (i1 <= 0 || i + i1 > bytes.size) {
      throw IOException("Unsatisfiable range: [$i, $requestedLength], length: ${bytes.size}")
    }
    return i1.toLong()
  }

  fun decrypt(
    cipherText: String,
    key: String,
  ): String {
    var text = cipherText
    // Only text wrapped in brackets is decrypted. At MEDIUM, where position is the EncryptionLevel
    // ordinal, only piiDBKeys are decrypted and other keys come back unchanged. At any other
    // level, every bracketed value is tried. A null from decryptInternal keeps the input as it
    // was.
    if (text.startsWith('[') && text.endsWith(']')) {
      val level = if (EncryptionLevel.values()[position] == EncryptionLevel.MEDIUM) 1 else 0
      val secret = output as String
      val settings = buffer as Crypt
      when (level) {
        1 -> if (key in Constants.piiDBKeys) {
          return settings.decryptInternal(text, secret) ?: text
        }
        else -> text = settings.decryptInternal(text, secret) ?: text
      }
    }
    return text
  }

  fun encrypt(
    plainText: String,
    key: String,
  ): String {
    var text = plainText
    // Text is encrypted only at MEDIUM, only for keys in piiDBKeys, and only when it is not
    // already bracketed, so an already wrapped value passes through unchanged. A null from
    // encryptInternal keeps the plain text.
    when (if (EncryptionLevel.values()[position] == EncryptionLevel.MEDIUM) 1 else 0) {
      1 -> {
        if (key in Constants.piiDBKeys && (!text.startsWith('[') || !text.endsWith(']'))) {
          text = (buffer as Crypt).encryptInternal(text, output as String) ?: text
        }
      }

      else -> {}
    }
    return text
  }

  public fun flushIfNeeded() {
    // Bytes stay in the buffer until it fills, so call this after the last write to push out the
    // remainder.
    if (this.output as OutputStream? != null) {
      flushBuffer()
    }
  }

  override fun createSource(): DataSource {
    return HttpDataSource(
      this.output as String?,
      this.position,
      this.limit,
      this.buffer as Oh?,
    )
  }

  public fun flushBuffer() {
    val outputStream = this.output as OutputStream?
    if (outputStream == null) {
      throw OutOfSpaceException("CodedOutputStream was writing to a flat byte array and ran out of space.")
    }
    // The buffer is written from offset 0 up to limit, and limit then returns to 0 for new writes.
    outputStream.write(this.buffer as ByteArray, 0, this.limit)
    this.limit = 0
  }

  fun replaceAll(
    hashMap: HashMap<Any?, Any?>,
  ) = with(buffer as Oh) {
    // Under the lock on the Oh held in buffer, O is cleared and the map in N is replaced wholesale
    // by the given entries.
    synchronized(this) {
      O = null
      (N as HashMap<Any?, Any?>).clear()
      (N as HashMap<Any?, Any?>).putAll(hashMap)
    }
  }

  override fun onSeekFinished() {
    val empty = Util.EMPTY_BYTE_ARRAY
    val bytes = output as ParsableByteArray
    // After a seek, the search buffer is reset to an empty array.
    bytes.reset(empty)
  }

  public fun setKey(s: String) {
    this.buffer = s
  }

  public fun setExtras(bundle: Bundle) {
    this.output = Bundle(bundle)
  }

  public fun setLimit(i: Int) {
    limit = i
  }

  companion object {
    @JvmStatic
    public fun computeInt32FieldSize(i: Int, i2: Int): Int {
      val computeTagSize = computeTagSize(i)
      return computeInt32SizeNoTag(i2) + computeTagSize
    }

    @JvmStatic
    public fun computeUInt32FieldSize(i: Int, i2: Int): Int {
      val computeTagSize = computeTagSize(i)
      return computeInt32SizeNoTag(i2) + computeTagSize
    }

    @JvmStatic
    public fun computeInt32SizeNoTag(i: Int): Int {
      // A negative value always costs 10 bytes, matching the 64-bit sign extension in
      // writeInt32NoTag.
      if (i >= 0) {
        return computeUInt32SizeNoTag(i)
      }
      return 10
    }

    @JvmStatic
    public fun computeMessageFieldSize(i: Int, message: ProtoMessage): Int {
      val computeTagSize = computeTagSize(i)
      return computeMessageSizeNoTag(message) + computeTagSize
    }

    @JvmStatic
    public fun computeMessageSizeNoTag(message: ProtoMessage): Int {
      // A message field costs its varint length prefix plus its body. For example, a 200-byte body
      // needs 2 + 200 bytes.
      val size = message.getSerializedSize()
      return computeUInt32SizeNoTag(size) + size
    }

    @JvmStatic
    public fun computeUInt32SizeNoTag(i: Int): Int {
      // Each mask tests for set bits above 7, 14, 21 and 28 bits. For example, 127 needs 1 byte,
      // 128 needs 2, and any negative int needs 5.
      if ((i and (-128)) == 0) {
        return 1
      }
      if ((i and (-16384)) == 0) {
        return 2
      }
      if (((-2097152) and i) == 0) {
        return 3
      }
      if ((i and (-268435456)) == 0) {
        return 4
      }
      return 5
    }

    @JvmStatic
    public fun computeUInt64SizeNoTag(j: Long): Int {
      // The same 7-bit steps run up to 63 bits. Only a value with the sign bit set needs 10 bytes.
      if ((j and (-128L)) == 0L) {
        return 1
      }
      if ((j and (-16384L)) == 0L) {
        return 2
      }
      if (((-2097152L) and j) == 0L) {
        return 3
      }
      if ((j and (-268435456L)) == 0L) {
        return 4
      }
      if ((j and (-34359738368L)) == 0L) {
        return 5
      }
      if ((j and (-4398046511104L)) == 0L) {
        return 6
      }
      if ((j and (-562949953421312L)) == 0L) {
        return 7
      }
      if ((j and (-72057594037927936L)) == 0L) {
        return 8
      }
      if ((j and Long.MIN_VALUE) == 0L) {
        return 9
      }
      return 10
    }

    @JvmStatic
    public fun computeTagSize(i: Int): Int {
      // Only the field number affects the size. The wire type fits in the 3 low bits freed by the
      // shift.
      return computeUInt32SizeNoTag(i shl 3)
    }

    @JvmStatic
    public fun newInstance(outputStream: OutputStream, i: Int): CryptHandler {
      val bytes = ByteArray(i)
      val handler = CryptHandler()
      handler.output = outputStream
      handler.buffer = bytes
      handler.limit = 0
      handler.position = bytes.size
      return handler
    }
  }
}
