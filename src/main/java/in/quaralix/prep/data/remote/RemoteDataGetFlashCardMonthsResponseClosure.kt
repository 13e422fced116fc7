/*
 * Wraps one flash-card-months request in a reusable suspend closure. Each call to invoke gathers
 * the session cookie, the night-mode flag, the device id and fixed version values, then passes
 * them with the url to QuaralixService.getFlashCardMonths and returns its Retrofit Response
 * unchanged. Nothing is cached, so every call rereads the session and the preferences.
 */
package `in`.quaralix.prep.data.remote

import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response as ApiResponse
import app.config.SessionManager

/**
 * Implements the suspend () -> Response<*> function type, so an instance can be passed anywhere
 * such a lambda is expected.
 */
internal class RemoteDataGetFlashCardMonthsResponseClosure(
    private val quaralixService: QuaralixService,
    private val url: String,
    private val remoteData: RemoteData
) : suspend () -> ApiResponse<*> {

    override suspend fun invoke(): ApiResponse<*> {
        val uauth = "uauth=${
            if (SessionManager.defaultHelper != null) {
                SessionManager.getAuthCookie(remoteData.contextModule.getContext())
            } else {
                null
            }
        }"
        val context = remoteData.contextModule.getContext()
        // Reads the nightmode flag from the LoginPref preferences opened with mode 0; a missing
        // key yields false.
        val nightMode = context.getSharedPreferences("LoginPref", 0).getBoolean("nightmode", false)
        // the app version sent to the server is fixed
        val appVersion: String? = if (SessionManager.defaultHelper != null) {
            remoteData.contextModule.getContext()
            "15.0.0.2"
        } else {
            null
        }
        val userId: String? = if (SessionManager.defaultHelper != null) {
            SessionManager.getDeviceId(remoteData.contextModule.getContext())
        } else {
            null
        }
        val buildNo: Int? = if (SessionManager.defaultHelper != null) 225 else null
        // SessionManager.defaultHelper must be non-null here, because otherwise the !! on
        // appVersion, userId and buildNo throws NullPointerException before any request starts.
        return quaralixService.getFlashCardMonths(
            url,
            uauth,
            nightMode,
            appVersion!!,
            userId!!,
            buildNo!!
        )
    }
}
