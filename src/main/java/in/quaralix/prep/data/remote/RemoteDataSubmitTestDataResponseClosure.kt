/*
 * Runs QuaralixService.getonSubmitTestData only when invoked, sending the params map along with
 * values taken from RemoteData and the session at that moment.
 */
package `in`.quaralix.prep.data.remote

import com.amazonaws.ivs.broadcast.authToken
import com.amazonaws.ivs.broadcast.clientInfo
import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response as ApiResponse
import app.config.SessionManager

// Submits test data with the auth, version and client parameters of the current session.
internal class RemoteDataSubmitTestDataResponseClosure(
    private val quaralixService: QuaralixService,
    private val url: String,
    private val params: Map<String, String>,
    private val remoteData: RemoteData,
) : suspend () -> ApiResponse<*> {

    /**
     * Arguments are evaluated left to right: authToken() first, then
     * EnumMappers.initWithData(remoteData), then clientInfo(). So initWithData runs only when a
     * default helper exists, and it always runs before client info is read.
     */
    override suspend fun invoke(): ApiResponse<*> = quaralixService.getonSubmitTestData(url, params, "uauth=${remoteData.takeIf { SessionManager.defaultHelper != null }?.authToken()}",(if (SessionManager.defaultHelper != null) { EnumMappers.initWithData(remoteData); "15.0.0.2" } else null)!!
    ,remoteData.takeIf { SessionManager.defaultHelper != null }?.clientInfo()!!
    ,225.takeIf { SessionManager.defaultHelper != null }!!,
    )
}
