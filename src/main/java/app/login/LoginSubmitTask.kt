/*
 * Wraps one phone-number submission as a suspending function over a coroutine scope. Invoking it
 * runs submit, which logs the model's pending state, reads the saved login token and collects the
 * repository's response with a LoginObserver in mode 0.
 */
package app.login

import android.content.Context
import app.config.SessionManager
import app.injection.AnalyticsLogger
import `in`.quaralix.prep.App
import `in`.quaralix.prep.ui.component.login.LoginViewModel
import kotlinx.coroutines.CoroutineScope

class LoginSubmitTask(
    val model: LoginViewModel,
    val params: Map<String, String?>,
    completion: Any? = null
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = submit()

    /**
     * Sends addPhoneNumber with the uauth header and collects the response.
     */
    suspend fun submit() {
        AnalyticsLogger.post(null, 1, null, model.pendingState)

        var session: String? = null
        // The stored token is read only when a session manager instance exists.
        if (SessionManager.getInstance() != null) {
            session = App.appContext.getSharedPreferences("LoginPref", Context.MODE_PRIVATE).getString("token", null)
        }
        val authHeader = "uauth=" + session!!

        model.dataRepository.addPhoneNumber(
            authHeader,
            params
        ).collect(LoginObserver(model, 0))
    }
}
