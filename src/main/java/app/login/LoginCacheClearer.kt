package app.login

import `in`.quaralix.prep.ui.component.login.LoginActivity
import com.bumptech.glide.Glide

class LoginCacheClearer(val activity: LoginActivity) {

    /**
     * Clears the image disk cache (must run off the main thread). Any exception from the cleanup
     * is swallowed, so a failed clear never interrupts login.
     */
    fun clearCache() {
        try {
            Glide.get(activity.applicationContext).clearDiskCache()
        } catch (e: Exception) {
            // Silently fail
        }
    }
}
