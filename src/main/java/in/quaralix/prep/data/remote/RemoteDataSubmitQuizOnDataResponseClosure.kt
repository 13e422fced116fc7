package `in`.quaralix.prep.data.remote

import com.amazonaws.ivs.broadcast.authToken
import com.amazonaws.ivs.broadcast.clientInfo
import `in`.quaralix.prep.data.dto.currentaffairs.GkTestSubmitData
import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response as ApiResponse
import app.config.SessionManager

// Submits quiz data with the auth, version and client parameters of the current session.
internal class RemoteDataSubmitQuizOnDataResponseClosure(
    private val quaralixService: QuaralixService,
    private val url: String,
    private val params: GkTestSubmitData,
    private val remoteData: RemoteData,
) : suspend () -> ApiResponse<*> {

    /**
     * Every session-derived argument is checked against SessionManager.defaultHelper separately
     * and then forced with !!, so a missing session throws NullPointerException before the request
     * is sent. The auth query string becomes "uauth=null" rather than throwing, because it is
     * interpolated before any !!.
     */
    override suspend fun invoke(): ApiResponse<*> = quaralixService.getGkSubmitData(url, params, "uauth=${remoteData.takeIf { SessionManager.defaultHelper != null }?.authToken()}",(if (SessionManager.defaultHelper != null) { EnumMappers.initWithData(remoteData); "15.0.0.2" } else null)!!
    ,remoteData.takeIf { SessionManager.defaultHelper != null }?.clientInfo()!!
    ,225.takeIf { SessionManager.defaultHelper != null }!!,
    )
}
