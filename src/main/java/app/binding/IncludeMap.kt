package app.binding

import android.media.MediaCodec
import codec.CodecSession

/**
 * Merged holder: a started codec handed out by the codec factory (IncludeMap(codec)), or the
 * included-layout table of a data binding (IncludeMap(count): for each binding index the included
 * layout names, their view indexes and their layout ids).
 */
class IncludeMap : CodecSession {
    private var startedCodec: MediaCodec? = null

    override val codec: MediaCodec
        get() = startedCodec ?: throw IllegalStateException("No codec held")

    @JvmField
    var layouts: Any? = null

    @JvmField
    var indexes: Any? = null

    @JvmField
    var layoutIds: Any? = null

    constructor(codec: MediaCodec) {
        startedCodec = codec
    }

    constructor(count: Int) {
        layouts = arrayOfNulls<Array<String>>(count)
        indexes = arrayOfNulls<IntArray>(count)
        layoutIds = arrayOfNulls<IntArray>(count)
    }
}
