package download.coroutines

import android.os.Binder
import `in`.quaralix.prep.ui.component.playerview.download.service.DownloadService

/**
 * Local binder of DownloadService: screens in this process reach the running service through it.
 */
class DownloadBinder(val service: DownloadService) : Binder() {
}
