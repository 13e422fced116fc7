package loader

import android.content.Context
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Looper
import coroutineutil.FileResultCallback
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

/**
 * Stand-in for a background file loader library that no registry serves: fetches the address in
 * its settings on a worker thread into the app's downloads folder under the title, then reports the
 * file (or the error) to the callback on the main thread.
 */
class BackgroundFileLoader private constructor(private val context: Context) {
    /** The request's settings; the app fills them before startLoading. */
    val fileLoadCallback: Any = LoaderConfig()
    private var title: String = "download"

    fun setTitle(name: String) {
        if (name.isNotBlank()) title = name
    }

    fun startLoading(callback: FileResultCallback) {
        val config = fileLoadCallback as LoaderConfig
        if (!config.enabled) return
        val main = Handler(Looper.getMainLooper())
        Thread {
            var error: Exception? = null
            var uri: Uri? = null
            try {
                val dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: context.filesDir
                val file = File(dir, title)
                OkHttpClient().newCall(Request.Builder().url(config.collapseReplyThread).build()).execute().use { response ->
                    if (!response.isSuccessful) throw java.io.IOException("HTTP " + response.code)
                    file.outputStream().use { out -> response.body!!.byteStream().copyTo(out) }
                }
                uri = Uri.fromFile(file)
            } catch (e: Exception) {
                error = e
            }
            main.post {
                try {
                    callback.onFileResult(error, uri, title)
                } finally {
                    callback.cleanUp()
                }
            }
        }.start()
    }

    companion object {
        @JvmStatic
        fun with(context: Context): BackgroundFileLoader = BackgroundFileLoader(context.applicationContext)
    }
}
