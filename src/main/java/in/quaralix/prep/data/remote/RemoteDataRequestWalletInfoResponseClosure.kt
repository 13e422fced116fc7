/*
 * Wraps the wallet info request as a suspend function value. Unlike the closures that take a
 * RemoteData, it looks up the auth cookie and device id from SessionManager, using
 * AppContextProvider's context, each time it runs.
 */
package `in`.quaralix.prep.data.remote

import provider.AppContextProvider
import app.config.SessionManager
import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response as ApiResponse

/** Fetches the wallet info, sending the session headers. */
internal class RemoteDataRequestWalletInfoResponseClosure(
    private val quaralixService: QuaralixService,
    private val url: String
) : suspend () -> ApiResponse<*> {

    /**
     * If defaultHelper is null, authHeader becomes "uauth=null" and the !! on appVersion throws,
     * so no request is sent.
     */
    override suspend fun invoke(): ApiResponse<*> =
        quaralixService.getWalletInfo(
            url = url,
            authHeader = "uauth=${SessionManager.defaultHelper?.let { SessionManager.getAuthCookie(AppContextProvider.getContext()) }}",
            appVersion = SessionManager.defaultHelper?.let { AppContextProvider.getContext(); "15.0.0.2" }!!,
            deviceId = SessionManager.defaultHelper?.let { SessionManager.getDeviceId(AppContextProvider.getContext()) }!!,
            device = SessionManager.defaultHelper?.let { 225 }!!
        )
}
