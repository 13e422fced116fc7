package app.login

import `in`.quaralix.prep.ui.component.login.LoginActivity
import textutil.CloseableUtils

class LoginCacheClearer(val activity: LoginActivity) {

    /**
     * Any exception from the cleanup is swallowed, so a failed clear never interrupts login.
     */
    fun clearCache() {
        try {
            CloseableUtils.process(activity.applicationContext)
        } catch (e: Exception) {
            // Silently fail
        }
    }
}
