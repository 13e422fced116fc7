package updateprovider

import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import updatemodule.ContextModule

/** Provides the Play in-app update manager for the module's context. */
class ManagerProvider(private val module: ContextModule) {
    fun provide(): AppUpdateManager = AppUpdateManagerFactory.create(module.context)
}
