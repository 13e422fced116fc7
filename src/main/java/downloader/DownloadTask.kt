package downloader

import android.os.Handler
import android.os.Looper
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

/** Downloads one request's URL on a background thread and reports the end on the main thread. */
class DownloadTask {
    @JvmField var downloadedBytes = 0L
    @JvmField var totalBytes = -1L
    @JvmField var startTime = 0L
    @JvmField var lastTickTime = 0L
    @JvmField var lastTickBytes = 0L
    @JvmField var speed = 0L
    @JvmField var rangeEnd = Long.MAX_VALUE
    @JvmField var timeoutMillis = 10000L
    @JvmField var paused = AtomicBoolean(false)
    @JvmField var canceled = AtomicBoolean(false)
    @JvmField var finished = AtomicBoolean(false)
    @JvmField var resuming = false
    @JvmField var notified = false

    fun execute(request: DownloadRequest) {
        startTime = System.currentTimeMillis()
        executor.execute {
            val target = request.file ?: File(request.context.cacheDir, "download-" + startTime)
            try {
                val connection = URL(request.url).openConnection() as HttpURLConnection
                try {
                connection.connectTimeout = timeoutMillis.toInt()
                connection.readTimeout = timeoutMillis.toInt()
                totalBytes = connection.contentLengthLong
                connection.inputStream.use { input ->
                    target.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        while (!canceled.get()) {
                            val read = input.read(buffer)
                            if (read < 0) break
                            output.write(buffer, 0, read)
                            downloadedBytes += read
                        }
                    }
                }
                } finally {
                    connection.disconnect()
                }
                finished.set(true)
                mainHandler.post { if (!canceled.get()) request.listener?.onDownloadComplete(target) }
            } catch (e: Exception) {
                mainHandler.post { request.listener?.onDownloadFailed(e) }
            } finally {
                synchronized(DownloadTask::class.java) { DownloadRegistry.cache.tasks.remove(request.url) }
            }
        }
    }

    companion object {
        @JvmField
        val mainHandler = Handler(Looper.getMainLooper())

        private val executor = Executors.newCachedThreadPool()
    }
}
