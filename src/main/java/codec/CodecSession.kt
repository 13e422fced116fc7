package codec

import android.media.MediaCodec

/** A configured and started codec. */
interface CodecSession {
    val codec: MediaCodec
}
