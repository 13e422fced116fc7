package downloader

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.pm.PackageManager
import android.content.Intent
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.download.library.NotificationCancelReceiver
import model.ProgressModel
import okhttp3.OkHttpClient
import okhttp3.Request
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingQueue

/**
 * Downloads the queued files one after another on a background thread, shows each in a
 * notification with a cancel action (handled by NotificationCancelReceiver) and posts its
 * ProgressModel on the event bus (on the main thread). A password given for the file is recorded under its path in
 * "in.pdf.quaralix.download.record", where the screens that open it look.
 */
class DownloadManager(context: Context) {
    private val appContext = context.applicationContext

    /** Set to stop before the next queued file. */
    @Volatile
    var stopRequested = false

    /** True while a storage permission request made for a download is pending. */
    var permissionBeingAttempted = false

    fun addDownload(url: String, fileName: String) = register(url, fileName)

    /** A granted storage request resumes the queued downloads. */
    fun onPermissionResult(activity: Activity, requestCode: Int, grantResults: IntArray, silent: Boolean) {
        permissionBeingAttempted = false
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            startDownloads(activity, silent, false, "")
    }

    fun startDownload(activity: Activity, silent: Boolean, externalStorage: Boolean, password: String) =
        startDownloads(activity, silent, externalStorage, password)

    fun startDownloads(activity: Activity, silent: Boolean, externalStorage: Boolean, password: String) {
        Thread({
            while (!stopRequested) {
                val (url, name) = queue.poll() ?: break
                download(url, name, externalStorage, password, silent)
            }
        }, "file-download").start()
    }

    private fun download(url: String, fileName: String, externalStorage: Boolean, password: String, silent: Boolean) {
        val dir = if (externalStorage) appContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            ?: appContext.filesDir else File(appContext.filesDir, "Documents")
        dir.mkdirs()
        // in app storage an e-book is kept as "<name>====<id>=OB.pdf", the form the offline lists scan for
        val target = File(dir, if (externalStorage) fileName else fileName + "====" + Integer.toHexString(url.hashCode()) + "=OB.pdf")
        val model = ProgressModel(url, fileName, target.absolutePath, 0, 1)
        cancelled.remove(url)
        val notificationId = url.hashCode()
        try {
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) throw IllegalStateException("HTTP " + response.code)
                val body = response.body ?: throw IllegalStateException("Empty response")
                val total = body.contentLength()
                var read = 0L
                var lastPercent = -1
                body.byteStream().use { input ->
                    target.outputStream().use { output ->
                        val buffer = ByteArray(16 * 1024)
                        while (true) {
                            if (url in cancelled) throw InterruptedException("Cancelled")
                            val n = input.read(buffer)
                            if (n < 0) break
                            output.write(buffer, 0, n)
                            read += n
                            val percent = if (total > 0) (read * 100 / total).toInt() else 0
                            if (percent != lastPercent) {
                                lastPercent = percent
                                model.progress = percent
                                post(model.copy())
                                if (!silent) notify(notificationId, fileName, url, percent)
                            }
                        }
                    }
                }
            }
            if (password.isNotBlank()) {
                appContext.getSharedPreferences("in.pdf.quaralix.download.record", Context.MODE_PRIVATE)
                    .edit().putString(target.absolutePath, password).apply()
            }
            model.progress = 100
            model.status = 2
        } catch (e: Exception) {
            target.delete()
            model.status = 3
        }
        NotificationManagerCompat.from(appContext).cancel(notificationId)
        post(model.copy())
    }

    /** Progress reaches the screens on the main thread, where they update their views. */
    private fun post(progress: ProgressModel) {
        Handler(Looper.getMainLooper()).post { EventBus.getDefault().post(progress) }
    }

    private fun notify(id: Int, fileName: String, url: String, percent: Int) {
        val manager = appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL, "Downloads", NotificationManager.IMPORTANCE_LOW))
        }
        val cancel = PendingIntent.getBroadcast(
            appContext, id,
            Intent(appContext, NotificationCancelReceiver::class.java).setAction("com.download.cancelled").putExtra("TAG", url),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val notification = NotificationCompat.Builder(appContext, CHANNEL)
            .setSmallIcon(android.R.drawable.stat_sys_download)
            .setContentTitle(fileName)
            .setProgress(100, percent, false)
            .setOngoing(true)
            .addAction(0, "Cancel", cancel)
            .build()
        try {
            manager.notify(id, notification)
        } catch (e: SecurityException) {
            // notifications not allowed: the download goes on without one
        }
    }

    companion object {
        private const val CHANNEL = "file_downloads"
        private val client = OkHttpClient.Builder().addInterceptor(`in`.quaralix.prep.data.remote.ServiceGenerator.BackendOverrideInterceptor()).build()
        private val queue = LinkedBlockingQueue<Pair<String, String>>()
        private val cancelled: MutableSet<String> = ConcurrentHashMap.newKeySet()

        /** Queues a file for the next start. */
        @JvmStatic
        fun register(url: String, fileName: String) {
            queue.add(Pair(url, fileName))
        }

        /** Stops the download of this url (the notification's cancel action). */
        @JvmStatic
        fun cancel(url: String) {
            cancelled.add(url)
            queue.removeAll { it.first == url }
        }
    }
}
