package connection

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import app.videodownload.ui.DownloadEventHandler
import download.coroutines.DownloadBinder
import `in`.quaralix.prep.ui.component.playerview.download.VideoDownloadListActivity

/**
 * Connection to DownloadService for the download list (kind 4): keeps the bound service on the
 * screen, marks it started, hands it the list's callbacks (paused or cancelled items redraw their
 * row, a held queue shows its rows paused) and reads the list again with the live queue; drops the
 * service when it goes away.
 */
class DownloadServiceConnection(private val target: Any, private val kind: Int) : ServiceConnection {
    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        val service = (binder as? DownloadBinder)?.service ?: return
        when (kind) {
            4 -> {
                val activity = target as VideoDownloadListActivity
                activity.boundService = service
                service.isStarted = true
                activity.isBound = true
                service.pauseCallback = { DownloadEventHandler(activity, DownloadEventHandler.UI_PROGRESS).invoke(it) }
                service.resumeCallback = { DownloadEventHandler(activity, DownloadEventHandler.UI_PROGRESS).invoke(it) }
                service.queueCallback = { DownloadEventHandler(activity, DownloadEventHandler.MUTE).invoke(it) }
                activity.loadDownloads()
            }
        }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        when (kind) {
            4 -> {
                val activity = target as VideoDownloadListActivity
                activity.boundService = null
                activity.isBound = false
            }
        }
    }
}
