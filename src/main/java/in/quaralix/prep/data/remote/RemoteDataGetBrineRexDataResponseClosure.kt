package `in`.quaralix.prep.data.remote

import com.amazonaws.ivs.broadcast.authToken
import com.amazonaws.ivs.broadcast.clientInfo
import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response as ApiResponse
import app.config.SessionManager

// Fetches the spoken-English screen's data with the auth, version and client parameters of the current session.
internal class RemoteDataGetBrineRexDataResponseClosure(
    private val quaralixService: QuaralixService,
    private val url: String,
    private val remoteData: RemoteData,
) : suspend () -> ApiResponse<*> {

    override suspend fun invoke(): ApiResponse<*> = quaralixService.getBrineRexData(url, "uauth=${remoteData.takeIf { SessionManager.defaultHelper != null }?.authToken()}",(if (SessionManager.defaultHelper != null) { EnumMappers.initWithData(remoteData); "15.0.0.2" } else null)!!
    ,remoteData.takeIf { SessionManager.defaultHelper != null }?.clientInfo()!!
    ,225.takeIf { SessionManager.defaultHelper != null }!!,
    )
}
