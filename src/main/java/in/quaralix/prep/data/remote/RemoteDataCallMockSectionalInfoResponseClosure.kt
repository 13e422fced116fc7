/*
 * Defers one mock sectional request until this suspend function is invoked, then returns the raw
 * Retrofit response from service. The stored url is sent unchanged, and each auth value is
 * recomputed from remoteData through s_2 on every invoke, behind its own check of
 * SessionManager.defaultHelper.
 */
package `in`.quaralix.prep.data.remote

import com.amazonaws.ivs.broadcast.s_2
import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response as ApiResponse
import app.config.SessionManager

/** Requests the mock sectional info with the current session's auth values. */
internal class RemoteDataCallMockSectionalInfoResponseClosure(
    private val service: QuaralixService,
    private val url: String,
    private val remoteData: RemoteData,
) : suspend () -> ApiResponse<*> {

    override suspend fun invoke(): ApiResponse<*> {
        val authToken =
            "uauth=${if (SessionManager.defaultHelper != null) s_2.l(remoteData) else null}"
        // The lookup runs, but a fixed version string is sent.
        val appid =
            if (SessionManager.defaultHelper != null) {
                remoteData.getAppId()
                "15.0.0.2"
            } else null
        val deviceIds =
            if (SessionManager.defaultHelper != null) s_2.y(remoteData) else null
        val exams = if (SessionManager.defaultHelper != null) 225 else null
        // Any null value that reaches a !! here throws NullPointerException, so no request is
        // sent.
        return service.callMockSectionalInfo(
            url,
            authToken,
            appid!!,
            deviceIds!!,
            exams!!
        )
    }
}
