package app.download

import `in`.quaralix.prep.R
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.widget.Toast
import app.config.Constants
import app.config.FileLoadCallback
import app.config.PermissionDialogCancelListener
import app.config.PermissionDialogClickListener
import app.home.DialogActionListener
import app.videodownload.ui.ConfirmClickListener
import com.amazonaws.ivs.webrtc.audio.b_2
import com.google.android.gms.internal.ads.bh
import com.google.android.gms.internal.ads.dh
import androidx.core.app.ActivityCompat
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.utils.DFS.Neighbors
import loader.BackgroundFileLoader
import loader.LoaderConfig
import loader.ShowDetailClickListener

/**
 * Shares one boolean flag between a wait/notify gate, graph traversal and download settings; every
 * wait and write of the flag runs under this instance's monitor.
 */
class DownloadManager : Neighbors<Any?>, dh {
    @JvmField
    val mode: Int

    @JvmField
    var ready: Boolean = false

    companion object {
        /**
         * Set by setDownloadUrlAndName and read later by downloadIfConnected and downloadFromUrl;
         * empty until set.
         */
        @JvmField
        var pendingUrl: String = ""

        @JvmField
        var pendingFileName: String = ""

        /**
         * Requests the WRITE_EXTERNAL_STORAGE permission on Android 6+ if not already granted.
         * No-op on older platform versions.
         */
        @JvmStatic
        fun requestStoragePermission(activity: Activity) {
            // Below API 23 storage permission is granted at install time, so nothing is requested.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (b_2.a(activity) != PackageManager.PERMISSION_GRANTED) {
                    // Request code 1001 must match the check in onPermissionResult, or the result
                    // is ignored.
                    ActivityCompat.requestPermissions(
                        activity,
                        listOf("android.permission.WRITE_EXTERNAL_STORAGE").toTypedArray(),
                        1001
                    )
                }
            }
        }

        /**
         * Stores the URL and filename to be used when a download is triggered.
         * Slashes in the filename are replaced by dashes.
         */
        @JvmStatic
        fun setDownloadUrlAndName(downloadUrl: String, fileName: String) {
            pendingUrl = downloadUrl
            // A slash in the name would be read as a directory separator, so "a/b.mp4" is stored
            // as "a-b.mp4".
            pendingFileName = fileName.replace("/", "-")
        }

        /**
         * Starts a download through BackgroundFileLoader when a network connection is available,
         * otherwise shows a toast.
         */
        @JvmStatic
        fun startDownload(
            context: Activity,
            url: String,
            fileName: String,
            hideImmediately: Boolean,
            inIvsAppDirectory: Boolean,
            displayName: String,
        ) {
            try {
                val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetwork = connectivityManager.activeNetworkInfo
                // A null active network means no connection at all, so both checks are needed
                // before loading.
                if ((activeNetwork != null) && activeNetwork.isConnected) {
                    BackgroundFileLoader.with(context).run {
                        val settings: ShowDetailClickListener = fileLoadCallback as LoaderConfig
                        settings.showNotification = inIvsAppDirectory
                        settings.downloadKey = displayName
                        settings.collapseReplyThread = url
                        setTitle(fileName)
                        val config = fileLoadCallback as LoaderConfig
                        config.launchParam = false
                        config.enabled = true
                        config.showHiddenItems = hideImmediately
                        // Called after all settings are written, so the loader starts with the
                        // final configuration.
                        startLoading(FileLoadCallback(fileName, inIvsAppDirectory))
                    }
                } else {
                    Toast.makeText(context, "No internet connection", Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                // Any failure, including a failed cast of the callback to LoaderConfig, is logged
                // and the download is dropped.
                e.printStackTrace()
            }
        }
    }

    /**
     * Returns the overridden descriptors of the given callable, taken from its original
     * descriptor when [ready] is set; an empty list when there are none.
     */
    override fun getNeighbors(current: Any?): Iterable<*> {
        var descriptor = current as CallableDescriptor?
        if (ready) {
            // With ready set, overrides are read from the original descriptor.
            descriptor = descriptor?.original
        }
        val overridden = descriptor?.overriddenDescriptors
        // A null input or missing overrides yields an empty iterable, never null.
        return overridden ?: emptyList<Any?>()
    }

    constructor(selectionMode: Int) {
        this.mode = selectionMode
    }

    constructor(signaled: Boolean, selectionMode: Int) {
        this.mode = selectionMode
        this.ready = signaled
    }

    constructor(context: Context) {
        // The context argument is not used; this form always uses mode 8 with the flag already
        // set.
        this.mode = 8
        this.ready = true
    }


    @Synchronized
    @Throws(InterruptedException::class)
    fun waitUntilReady() {
        // Looping rather than one wait guards against spurious wakeups and against the flag being
        // cleared again before this thread runs.
        while(!ready){
            (this as java.lang.Object).wait()
        }
    }

    @Synchronized
    fun awaitReadyQuietly() {
        var interrupted = false
        while (!ready) {
            try {
                (this as java.lang.Object).wait()
            } catch (e: InterruptedException) {
                // The interrupt is remembered and waiting goes on, so the method returns only once
                // the flag is set.
                interrupted = true
            }
        }
        if (interrupted) {
            // Restores the interrupt status swallowed above so callers can still see it.
            Thread.currentThread().interrupt()
        }
    }

    @Synchronized
    fun clearReady() {
        ready = false
    }

    /**
     * Passes the ready flag to the given object: mode 5 uses S, every other mode uses L.
     */
    override fun k(tab: Any) {
        when (mode) {
            5 -> {
                val result = ready
                (tab as bh).S(result)
            }

            else -> {
                val result = ready
                (tab as bh).L(result)
            }
        }
    }

    @Synchronized
    @Throws(InterruptedException::class)
    fun waitUntilSignaled() {
        while(!ready){
            (this as java.lang.Object).wait()
        }
    }

    // Mode 3 clears the flag; every other mode waits until it is set.
    fun waitByMode() {
        when (mode) {
            // Mode 3 never blocks; it only clears the flag.
            3 -> clearReadyLocked()
            else -> awaitReadyLoop()
        }
    }

    @Synchronized
    private fun clearReadyLocked() {
        ready = false
    }

    @Synchronized
    private fun awaitReadyLoop() {
        var interrupted = false
        while (!ready) {
            try {
                (this as java.lang.Object).wait()
            } catch (e: InterruptedException) {
                interrupted = true
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt()
        }
    }

    @Synchronized
    fun resetReady() {
        ready = false
    }

    /**
     * Sets the ready flag and wakes all waiting threads.
     * Returns false if the flag was already set.
     */
    @Synchronized
    fun tryMarkReady(): Boolean {
        // Only the first call after a clear notifies waiters; later calls return false without
        // side effects.
        if (ready) {
            return false
        }
        // The flag is set before notifyAll so woken threads see it when they re-check the loop
        // condition.
        ready = true
        (this as java.lang.Object).notifyAll()
        return true
    }

    /**
     * Sets the ready flag and wakes all waiting threads.
     * Returns false if the flag was already set.
     */
    @Synchronized
    fun tryMarkReadyAgain(): Boolean {
        if (ready) {
            return false
        }
        ready = true
        (this as java.lang.Object).notifyAll()
        return true
    }

    /**
     * Handles the storage permission result: starts the download when it was granted,
     * otherwise shows a dialog offering to retry or to open the settings.
     *
     * @param activity                       The current activity.
     * @param finishActivityAfterPermission  Whether to close the activity after the download is started or the dialog is dismissed.
     */
    fun onPermissionResult(
        activity: Activity,
        requestCode: Int,
        grantResults: IntArray,
        finishActivityAfterPermission: Boolean,
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (requestCode == 1001) {
                // An empty result array means the request was cancelled, which counts as denied.
                if (grantResults.isNotEmpty() && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    downloadIfConnected(
                        activity,
                        finishActivityAfterPermission,
                        false,
                        ""
                    )
                } else {
                    val builder: AlertDialog.Builder
                    val constants = Constants.VALUES
                    val loginPref: SharedPreferences =
                        activity.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                    loginPref.edit()
                    // Only the dialog theme depends on the stored night mode flag; the editor
                    // obtained above is never committed.
                    if (loginPref.getBoolean("nightmode", false)) {
                        builder = AlertDialog.Builder(
                            activity,
                            R.style.darkTheme_dialog
                        )
                    } else {
                        builder = AlertDialog.Builder(
                            activity,
                            R.style.lightTheme_dialog
                        )
                    }

                    builder.setTitle("Access Denied")
                    // When a rationale can be shown, asking again can still succeed; otherwise
                    // only the settings page can grant access.
                    if (b_2.u(activity)) {
                        builder.setMessage("Storage permission is required to download and store the files on your device. Click on retry to grant access.")
                        builder.setPositiveButton(
                            "Retry",
                            DialogActionListener(this, 2, activity)
                        )
                    } else {
                        builder.setMessage("Storage permission is required to download and store the files on your device. Enable storage permissions in settings page.")
                        builder.setPositiveButton("Settings", ConfirmClickListener(activity, 1))
                    }

                    builder.setNegativeButton(
                        "Cancel",
                        PermissionDialogClickListener(finishActivityAfterPermission, activity, 0)
                    )
                    // Dismissing by back or outside touch is handled like Cancel, with the same
                    // finish flag.
                    builder.setOnCancelListener(PermissionDialogCancelListener(activity, finishActivityAfterPermission))
                    builder.show()
                }
            }
        }
    }


    /**
     * Starts the download of the stored URL and filename if a network is present,
     * then finishes the activity if requested.
     */
    fun downloadIfConnected(
        context: Activity,
        finishActivityAfterStart: Boolean,
        showDialogImmediately: Boolean,
        downloadKey: String,
    ) {
        try {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
            if ((activeNetwork != null) && activeNetwork.isConnected) {
                // The ready flag is passed on as the loader's hide setting.
                startDownload(context, pendingUrl, pendingFileName, ready, showDialogImmediately, downloadKey)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The activity is finished even when there is no network or the start failed.
        if (finishActivityAfterStart) {
            context.finish()
        }
    }

    /**
     * Starts the download of the given URL with the stored filename if a network is present.
     */
    fun downloadFromUrl(
        activity: Activity,
        url: String,
    ) {
        try {
            val connectivityManager =
                activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
            if ((activeNetwork != null) && activeNetwork.isConnected) {
                // The stored file name is used with the given URL, so setDownloadUrlAndName should
                // have run first.
                startDownload(activity, url, pendingFileName, ready, false, "")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
