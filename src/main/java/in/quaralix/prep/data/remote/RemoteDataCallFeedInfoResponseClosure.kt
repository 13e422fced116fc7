package `in`.quaralix.prep.data.remote

import com.amazonaws.ivs.broadcast.s_2
import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response as ApiResponse
import app.config.SessionManager

/** Requests the feed info with the current session's credentials. */
internal class RemoteDataCallFeedInfoResponseClosure(
    private val quaralixService: QuaralixService,
    private val url: String?,
    private val remoteData: RemoteData
) : suspend () -> ApiResponse<*> {
    /**
     * Requires an active session: when SessionManager.defaultHelper is null, the `!!` on the
     * version, device-key or 225 argument throws NullPointerException before the request is sent.
     */
    override suspend fun invoke(): ApiResponse<*> =
        quaralixService.CallFeedInfo(
            url,
            "uauth=" + if (SessionManager.defaultHelper != null) s_2.l(
                remoteData
            ) else null,
            (if (SessionManager.defaultHelper != null) {
                RemoteDataSupport.getContext(remoteData)
                "15.0.0.2"
            } else null)!!,
            (if (SessionManager.defaultHelper
                    .let { it != null }
            ) s_2.y(remoteData) else null)!!,
            (if (SessionManager.defaultHelper != null) 225 else null)!!
        )
}
