/*
 * Wraps a live class log submission as a suspend function value. It carries the course info map
 * and the auth header, but no url, app version or device id.
 */
package `in`.quaralix.prep.data.remote

import com.amazonaws.ivs.broadcast.s_2
import app.config.SessionManager
import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response as ApiResponse

/** Sends a live class log entry with the course info, sending the auth header. */
internal class RemoteDataSubmitLiveClassLogResponseClosure(
    private val quaralixService: QuaralixService,
    private val courseInfo: Map<String, String>,
    private val remoteData: RemoteData
) : suspend () -> ApiResponse<*> {

    /**
     * Only device uses !!. With a null defaultHelper, authHeader becomes "uauth=null", then device
     * throws and no request is sent. secureOn is always "1".
     */
    override suspend fun invoke(): ApiResponse<*> =
        quaralixService.sendLogLiveClass(
            params = courseInfo,
            authHeader = "uauth=${SessionManager.defaultHelper?.let { s_2.l(remoteData) }}",
            secureOn = "1",
            device = SessionManager.defaultHelper?.let { 225 }!!
        )
}
