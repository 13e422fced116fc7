package connection

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import download.coroutines.DownloadBinder
import `in`.quaralix.prep.ui.component.playerview.download.VideoDownloadListActivity

/**
 * Connection to DownloadService for the download list (kind 4): keeps the bound service on the
 * screen and marks it started, and drops it when the service goes away.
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
