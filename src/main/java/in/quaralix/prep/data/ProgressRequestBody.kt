/*
 * Wraps one multipart part as a request body and reports upload progress while the part is
 * written. writeTo sends the part's bytes through CountingSink, which keeps a running total and
 * calls the listener with a percentage after each chunk.
 */
package `in`.quaralix.prep.data

import okio.BufferedSink
import okio.ForwardingSink
import okio.Sink
import okio.buffer
import okhttp3.RequestBody
import okhttp3.MediaType
import okhttp3.MultipartBody

class ProgressRequestBody(var multipart: MultipartBody.Part, var progressListener: ProgressListener) :
    RequestBody() {

    var part: MultipartBody.Part = multipart
    var listener: ProgressListener = progressListener

    override fun contentType(): MediaType? {
        return part.body.contentType()
    }

    override fun writeTo(sink: BufferedSink) {
        val bufferedSink = CountingSink(sink).buffer()
        part.body.writeTo(bufferedSink)
        // Flushing pushes the buffered bytes through CountingSink, so the last chunk reaches the
        // count.
        bufferedSink.flush()
    }

    override fun contentLength(): Long {
        return part.body.contentLength()
    }

    inner class CountingSink(delegate: Sink) : ForwardingSink(delegate) {
        var bytesWritten: Long = 0
        var totalBytes: Long = 0

        override fun write(source: okio.Buffer, byteCount: Long) {
            super.write(source, byteCount)
            bytesWritten += byteCount
            if (totalBytes == 0L) {
                totalBytes = contentLength()
            }
            // Example: 2,500 of 10,000 bytes gives 25.
            listener.onProgress((bytesWritten * 100 / totalBytes).toInt())
          }
    }

    interface ProgressListener {
        fun onProgress(progress: Int)
    }
}
