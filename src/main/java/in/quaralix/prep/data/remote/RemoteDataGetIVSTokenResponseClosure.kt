/*
 * Builds an IVS token request as a suspend closure. Each invoke reads the auth cookie and device
 * id through SessionManager, using the context from App.getAppContext() instead of an injected
 * module. It passes these with the fixed version values to QuaralixService.getIVSToken and returns
 * that Response.
 */
package `in`.quaralix.prep.data.remote

import `in`.quaralix.prep.App
import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response as ApiResponse
import app.config.SessionManager

internal class RemoteDataGetIVSTokenResponseClosure(
    private val quaralixService: QuaralixService,
    private val url: String
) : suspend () -> ApiResponse<*> {

    override suspend fun invoke(): ApiResponse<*> {
        // The cookie is wrapped as uauth=value; with no defaultHelper the template still yields
        // uauth=null.
        val uauth = "uauth=${
            if (SessionManager.defaultHelper != null) {
                SessionManager.getAuthCookie(App.getAppContext())
            } else {
                null
            }
        }"
        // the app version sent to the server is fixed
        val appVersion: String? = if (SessionManager.defaultHelper != null) {
            App.getAppContext()
            "15.0.0.2"
        } else {
            null
        }
        val userId: String? = if (SessionManager.defaultHelper != null) {
            SessionManager.getDeviceId(App.getAppContext())
        } else {
            null
        }
        val buildNo: Int? = if (SessionManager.defaultHelper != null) 225 else null
        // Any null among appVersion, userId and buildNo makes the !! throw here, so the service is
        // called only when a session helper exists.
        return quaralixService.getIVSToken(
            url,
            uauth,
            appVersion!!,
            userId!!,
            buildNo!!
        )
    }
}
