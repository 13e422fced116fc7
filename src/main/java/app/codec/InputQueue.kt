package app.codec

import android.os.Bundle
import androidx.media3.decoder.CryptoInfo

/** Queues input buffers into a MediaCodec (media3 keeps its buffer-enqueuer interface package-private). */
interface InputQueue {
    fun start()

    fun queueInput(index: Int, size: Int, flags: Int, presentationTimeUs: Long)

    fun queueSecureInput(index: Int, info: CryptoInfo, presentationTimeUs: Long, flags: Int)

    fun setParameters(params: Bundle?)

    fun flush()

    fun shutdown()
}
