package loginhandlers

import app.login.LoginCacheClearer
import `in`.quaralix.prep.ui.component.login.LoginActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Started on the IO dispatcher when the login screen is set up: clears the cached files of the
 * previous session (LoginCacheClearer).
 */
class LoginStartupTask(val activity: LoginActivity, completion: Any?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        LoginCacheClearer(activity).clearCache()
    }
}
