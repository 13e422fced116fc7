/*
 * Sends the request behind QuaralixService.getImpartusInfoDetails as a suspend closure. Each
 * invoke takes the context from remoteData.contextModule, reads the uauth cookie and device id
 * from SessionManager, and adds the fixed version and build values. It returns the service's
 * Retrofit Response as it is, and no value is kept between calls.
 */
package `in`.quaralix.prep.data.remote

import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response as ApiResponse
import app.config.SessionManager

internal class RemoteDataGetImpartusVideoUrlResponseClosure(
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
        // the app version sent to the server is fixed
        val appVersion: String? = if (SessionManager.defaultHelper != null) {
            remoteData.contextModule.getContext()
            "15.0.0.2"
        } else {
            null
        }
        // The device id is sent as the userId argument of the service call.
        val userId: String? = if (SessionManager.defaultHelper != null) {
            SessionManager.getDeviceId(remoteData.contextModule.getContext())
        } else {
            null
        }
        val buildNo: Int? = if (SessionManager.defaultHelper != null) 225 else null
        // Argument order follows the service method: url, cookie, version, user id, build number;
        // the !! require a non-null SessionManager.defaultHelper.
        return quaralixService.getImpartusInfoDetails(
            url,
            uauth,
            appVersion!!,
            userId!!,
            buildNo!!
        )
    }
}
