/*
 * Defers one ping request until this suspend function is invoked and returns the raw Retrofit
 * response. url and offset pass through to service unchanged, and the other values are derived at
 * invoke time from remoteData through s_2, each gated on SessionManager.defaultHelper.
 */
package `in`.quaralix.prep.data.remote

import com.amazonaws.ivs.broadcast.s_2
import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response as ApiResponse
import app.config.SessionManager

/** Calls the ping endpoint with the current session's auth values. */
internal class RemoteDataCallPingApiResponseClosure(
    private val service: QuaralixService,
    private val url: String,
    private val offset: String,
    private val remoteData: RemoteData,
) : suspend () -> ApiResponse<*> {

    override suspend fun invoke(): ApiResponse<*> {
        val token =
            "uauth=${if (SessionManager.defaultHelper != null) s_2.l(remoteData) else null}"
        // The lookup runs, but a fixed version string is sent.
        val appid =
            if (SessionManager.defaultHelper != null) {
                remoteData.getAppId()
                "15.0.0.2"
            } else null
        val deviceIds =
            if (SessionManager.defaultHelper != null) s_2.y(remoteData) else null
        // With a null defaultHelper this is null, but appid!! comes earlier in the argument list
        // and throws NullPointerException first.
        val exams = if (SessionManager.defaultHelper != null) 225 else null
        return service.callPingApi(
            url,
            offset,
            token,
            appid!!,
            deviceIds!!,
            exams!!
        )
    }
}
