package app.binding

import android.media.MediaCodec
import codec.CodecSession

/** A started codec, handed out by the codec factory. */
class IncludeMap(override val codec: MediaCodec) : CodecSession
