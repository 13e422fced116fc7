package extractors

import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.InstallStatus
import `in`.quaralix.prep.inappupdatemanager.QuaralixUpdateManager

/**
 * Success listeners of several callers in one class; kind 26: the update info re-read when the
 * screen resumes, where an update already downloaded offers the restart snackbar.
 */
class ExtractorsFactoryHolder(private val target: Any, private val kind: Int) : OnSuccessListener<AppUpdateInfo> {
    override fun onSuccess(info: AppUpdateInfo) {
        when (kind) {
            26 -> if (info.installStatus() == InstallStatus.DOWNLOADED) {
                (target as QuaralixUpdateManager).showRestartSnackbar()
            }
        }
    }
}
