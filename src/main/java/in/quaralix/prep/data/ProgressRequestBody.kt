package `in`.quaralix.prep.data

import okio.BufferedSink as i
import okio.ForwardingSink as l_2
import okio.Sink as x_2
import okio.buffer
import okhttp3.RequestBody as C_2
import okhttp3.MediaType as s_2
import okhttp3.MultipartBody.Part as t_2

/**
 * Wraps the part's body so every byte written through writeTo reports a whole-number percentage to
 * the listener.
 */
class ProgressRequestBody(var multipart: t_2, var progressListener: ProgressListener) :
    C_2() {

    var part: t_2 = multipart
    var listener: ProgressListener = progressListener

    override fun contentType(): s_2? {
        return part.body.contentType()
    }

    override fun writeTo(sink: i) {
        val bufferedSink = CountingSink(sink).buffer()
        part.body.writeTo(bufferedSink)
        bufferedSink.flush()
    }

    override fun contentLength(): Long {
        return part.body.contentLength()
    }

    inner class CountingSink(delegate: x_2) : l_2(delegate) {
        var bytesWritten: Long = 0
        var totalBytes: Long = 0

        /**
         * Counts only after the delegate write returns, so a failed write reports no progress.
         */
        override fun write(source: okio.Buffer, byteCount: Long) {
            super.write(source, byteCount)
            bytesWritten += byteCount
            if (totalBytes == 0L) {
                totalBytes = contentLength()
            }
            // Percentage uses this body's contentLength, cached on first write; e.g. 250 of 1000
            // bytes reports 25.
            listener.onProgress((bytesWritten * 100 / totalBytes).toInt())
          }
    }

    interface ProgressListener {
        fun onProgress(progress: Int)
    }
}
