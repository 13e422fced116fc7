/*
 * Wraps an MCQ answer submission as a suspend function value. The chosen option is fixed at
 * construction and passed through unchanged as selectedAnswer. The auth cookie and device id are
 * looked up from SessionManager with AppContextProvider's context on each run.
 */
package `in`.quaralix.prep.data.remote

import provider.AppContextProvider
import app.config.SessionManager
import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response as ApiResponse

/** Submits the selected MCQ option, sending the session headers. */
internal class RemoteDataSubmitMCQResponseClosure(
    private val quaralixService: QuaralixService,
    private val url: String,
    private val option: Int
) : suspend () -> ApiResponse<*> {

    /**
     * With a null defaultHelper, the auth header becomes "uauth=null" and the !! on appVersion
     * throws.
     */
    override suspend fun invoke(): ApiResponse<*> =
        quaralixService.submitMCQ(
            url = url,
            selectedAnswer = option,
            authHeader = "uauth=${SessionManager.defaultHelper?.let { SessionManager.getAuthCookie(AppContextProvider.getContext()) }}",
            appVersion = SessionManager.defaultHelper?.let { AppContextProvider.getContext(); "15.0.0.2" }!!,
            deviceId = SessionManager.defaultHelper?.let { SessionManager.getDeviceId(AppContextProvider.getContext()) }!!,
            device = SessionManager.defaultHelper?.let { 225 }!!
        )
}
