package app.tasks2

import android.media.MediaCodec
import android.media.MediaFormat
import android.os.Handler
import android.os.HandlerThread
import app.scroll.IntArrayQueue
import java.util.ArrayDeque

/**
 * MediaCodec callback of the asynchronous codec adapter (app.adapters.CodecAdapterWrapper): queues
 * the indices, buffer infos and formats the codec reports on thread, under lock, for the adapter's
 * dequeue calls. A flush is finished by DelayedRunnable kind 0 on the callback handler.
 */
class AsyncCodecCallback(@JvmField val thread: HandlerThread) : MediaCodec.Callback() {
    @JvmField val lock = Any()
    @JvmField var handler: Handler? = null
    @JvmField val inputIndices = IntArrayQueue()
    @JvmField val outputIndices = IntArrayQueue()
    @JvmField val bufferInfos = ArrayDeque<MediaCodec.BufferInfo>()
    @JvmField val formats = ArrayDeque<MediaFormat>()
    @JvmField var outputFormat: MediaFormat? = null
    @JvmField var pendingOutputFormat: MediaFormat? = null
    @JvmField var codecException: MediaCodec.CodecException? = null
    @JvmField var cryptoException: MediaCodec.CryptoException? = null
    @JvmField var illegalStateException: IllegalStateException? = null
    @JvmField var pendingFlushCount = 0L
    @JvmField var shutdown = false

    /** The shutdown flag, as the flush task reads it. */
    val released: Boolean get() = shutdown

    /** Flushes still to be finished on the callback thread. */
    var pendingCount: Long
        get() = pendingFlushCount
        set(value) { pendingFlushCount = value }

    /** Records an error for the next dequeue call to throw. */
    fun fail(e: IllegalStateException) {
        synchronized(lock) { illegalStateException = e }
    }

    /** Finishes a flush: drops everything queued, keeping the last format for the next output. */
    fun fire() = clearQueues()

    fun clearQueues() {
        if (!formats.isEmpty()) pendingOutputFormat = formats.last
        inputIndices.clear()
        outputIndices.clear()
        bufferInfos.clear()
        formats.clear()
    }

    override fun onInputBufferAvailable(codec: MediaCodec, index: Int) {
        synchronized(lock) { inputIndices.addLast(index) }
    }

    override fun onOutputBufferAvailable(codec: MediaCodec, index: Int, info: MediaCodec.BufferInfo) {
        synchronized(lock) {
            pendingOutputFormat?.let { addOutputFormat(it); pendingOutputFormat = null }
            outputIndices.addLast(index)
            bufferInfos.add(info)
        }
    }

    override fun onError(codec: MediaCodec, e: MediaCodec.CodecException) {
        synchronized(lock) { codecException = e }
    }

    override fun onCryptoError(codec: MediaCodec, e: MediaCodec.CryptoException) {
        synchronized(lock) { cryptoException = e }
    }

    override fun onOutputFormatChanged(codec: MediaCodec, format: MediaFormat) {
        synchronized(lock) {
            addOutputFormat(format)
            pendingOutputFormat = null
        }
    }

    // -2 is MediaCodec.INFO_OUTPUT_FORMAT_CHANGED: the adapter takes the next format when it meets it.
    private fun addOutputFormat(format: MediaFormat) {
        outputIndices.addLast(-2)
        formats.add(format)
    }
}
