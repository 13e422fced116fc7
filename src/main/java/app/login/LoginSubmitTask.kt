package app.login

import app.config.SessionManager
import app.injection.AnalyticsLogger
import appcontext.AppContextProvider
import `in`.quaralix.prep.ui.component.login.LoginViewModel

class LoginSubmitTask(
    val model: LoginViewModel,
    val params: Map<String, Any?>
) {

    /**
     * Sends addPhoneNumber with the uauth header and collects the response.
     */
    suspend fun submit() {
        AnalyticsLogger.post(null, 1, null, model.pendingState)

        // If no SessionManager instance exists the session stays null and the !! below throws
        // NullPointerException before any request.
        var session: String? = null
        if (SessionManager.holder.instance != null) {
            session = SessionManager.getUserAuth(AppContextProvider.get())
        }
        val authHeader = "uauth=" + session!!

        // The response flow is collected in this suspend call, so submit returns only after the
        // flow completes.
        model.dataRepository.addPhoneNumber(
            authHeader,
            params
        ).collect(LoginResponseCollector(model, 0))
    }
}
