package upload

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.download.DownloadCallback
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

/**
 * Settings of one file download: [label] is the address fetched, [file] where it is written.
 * [cacheable] lets the HTTP cache answer; [quiet], [showProgress] and [showErrors] are logging
 * choices; [keepAlive] keeps the connection for the next file of the chain.
 */
class UploadRequest {
    var cacheable = true
    var label: String? = null
    var file: File? = null
        private set
    var keepAlive = false
    var quiet = true
    var showProgress = false
    var showErrors = true

    fun setFile(file: File) {
        this.file = file
    }
}

/**
 * Downloads one file off the main thread and reports to a DownloadCallback on the main thread.
 * Set up with [create], filled through [target], started with [startLoading].
 */
class UploadManager private constructor(private val context: Context) {
    val target: Any = UploadRequest()

    fun startLoading(callback: DownloadCallback) {
        val request = target as UploadRequest
        val client = factory ?: return
        val main = Handler(Looper.getMainLooper())
        Thread {
            try {
                val url = request.label ?: throw IllegalArgumentException("no address to download")
                val file = request.file ?: throw IllegalArgumentException("no file to write")
                val builder = Request.Builder().url(url)
                if (!request.cacheable) builder.header("Cache-Control", "no-cache")
                if (!request.keepAlive) builder.header("Connection", "close")
                if (!request.quiet) Log.d(TAG, "download $url -> ${file.absolutePath}")
                client.newCall(builder.build()).execute().use { response ->
                    if (!response.isSuccessful) throw java.io.IOException("HTTP ${response.code} for $url")
                    file.parentFile?.mkdirs()
                    val body = response.body ?: throw java.io.IOException("empty body for $url")
                    val total = body.contentLength()
                    var written = 0L
                    body.byteStream().use { input ->
                        file.outputStream().use { output ->
                            val buffer = ByteArray(8192)
                            while (true) {
                                val n = input.read(buffer)
                                if (n < 0) break
                                output.write(buffer, 0, n)
                                written += n
                                if (request.showProgress && total > 0) Log.v(TAG, "$url ${written * 100 / total}%")
                            }
                        }
                    }
                }
                main.post { callback.onDownloadComplete(null, Uri.fromFile(file), file.absolutePath) }
            } catch (e: Exception) {
                if (request.showErrors) Log.e(TAG, "download failed", e)
                main.post { callback.onDownloadComplete(e, null, null) }
            }
        }.start()
    }

    companion object {
        private const val TAG = "UploadManager"

        /** HTTP client the downloads run on; no download starts while it is null. */
        @JvmStatic
        var factory: OkHttpClient? = OkHttpClient()

        @JvmStatic
        fun create(context: Context): UploadManager = UploadManager(context.applicationContext)
    }
}
