/*
 * Wraps the zone data request as a suspend function value. The url and remoteData are fixed at
 * construction, and the session headers are rebuilt from SessionManager on every invoke.
 */
package `in`.quaralix.prep.data.remote

import com.amazonaws.ivs.broadcast.s_2
import app.config.SessionManager
import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response as ApiResponse

/** Fetches the zone data, sending the session headers. */
internal class RemoteDataRequestZoneDataResponseClosure(
    private val quaralixService: QuaralixService,
    private val url: String,
    private val remoteData: RemoteData
) : suspend () -> ApiResponse<*> {

    /**
     * A null defaultHelper makes the auth header "uauth=null", and then the !! on appVersion
     * throws before the call.
     */
    override suspend fun invoke(): ApiResponse<*> =
        quaralixService.getZoneData(
            url = url,
            authHeader = "uauth=${SessionManager.defaultHelper?.let { s_2.l(remoteData) }}",
            appVersion = SessionManager.defaultHelper?.let { RemoteDataHeaders.appVersion(remoteData); "15.0.0.2" }!!,
            deviceId = SessionManager.defaultHelper?.let { s_2.y(remoteData) }!!,
            device = SessionManager.defaultHelper?.let { 225 }!!
        )
}
