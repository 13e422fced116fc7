/*
 * Wraps a pre-roll submit request as a suspend function object that takes only a url. On each
 * invocation it reads the auth cookie and the device id from SessionManager through the
 * application context, then calls QuaralixService.requestPreRollSubmit.
 */
package `in`.quaralix.prep.data.remote

import app.config.SessionManager
import `in`.quaralix.prep.App
import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response as ApiResponse

// Session-derived values are required; the call fails when no session exists.
internal class RemoteDataRequestPreRollSubmitResponseClosure(
    private val quaralixService: QuaralixService,
    private val url: String
) : suspend () -> ApiResponse<*> {

    override suspend fun invoke(): ApiResponse<*> {
        // With no default helper, the cookie argument is still formed, and the following !! throws
        // NullPointerException before the service method runs.
        return quaralixService.requestPreRollSubmit(
            url,
            "uauth=" + (if (SessionManager.defaultHelper != null) SessionManager.getAuthCookie(
                App.getAppContext()
            ) else null),
            (if (SessionManager.defaultHelper != null) {
                // The context is fetched and discarded; only the constant string is passed.
                App.getAppContext()
                "15.0.0.2"
            } else null)!!,
            (if (SessionManager.defaultHelper != null) SessionManager.getDeviceId(
                App.getAppContext()
            ) else null)!!,
            (if (SessionManager.defaultHelper != null) Integer.valueOf(225) else null)!!
        )
    }
}
