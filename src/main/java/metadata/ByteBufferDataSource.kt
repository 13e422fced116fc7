package metadata

import android.media.MediaDataSource
import java.nio.ByteBuffer

/** Media data read from a byte buffer, for MediaMetadataRetriever. */
class ByteBufferDataSource(private val buffer: ByteBuffer) : MediaDataSource() {
    override fun readAt(position: Long, target: ByteArray, offset: Int, size: Int): Int {
        if (position >= buffer.limit()) return -1
        buffer.position(position.toInt())
        val count = minOf(size, buffer.remaining())
        buffer.get(target, offset, count)
        return count
    }

    override fun getSize(): Long = buffer.limit().toLong()

    override fun close() {
    }
}
