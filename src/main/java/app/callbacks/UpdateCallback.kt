package app.callbacks

import com.google.android.play.core.appupdate.AppUpdateInfo
import `in`.quaralix.prep.inappupdatemanager.QuaralixUpdateManager
import updateinfo.UpdateInfoListener

/**
 * R8-merged lambda group on an app-update result; kind 6 (the update banner's tap) starts the
 * manager's flexible update when one is available.
 */
class UpdateCallback(private val target: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        UpdateInfoListener(target as QuaralixUpdateManager, 20, null).onSuccess(result as AppUpdateInfo)
    }
}
