package codec

import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter

/** Creates, configures and starts a codec for a configuration. */
interface MediaCallback {
    fun openCodec(config: MediaCodecAdapter.Configuration): CodecSession
}
