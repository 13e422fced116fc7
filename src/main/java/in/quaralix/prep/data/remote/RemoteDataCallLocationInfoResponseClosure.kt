/*
 * Defers one location upload until this suspend function is invoked, then hands params, a uauth
 * token built through s_2 from remoteData and the fixed value 225 to service, returning its raw
 * Retrofit response.
 */
package `in`.quaralix.prep.data.remote

import com.amazonaws.ivs.broadcast.s_2
import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response as ApiResponse
import app.config.SessionManager

/** Sends the location data with the current session's auth token. */
internal class RemoteDataCallLocationInfoResponseClosure(
    private val service: QuaralixService,
    private val params: Map<String, String>,
    private val remoteData: RemoteData,
) : suspend () -> ApiResponse<*> {

    override suspend fun invoke(): ApiResponse<*> {
        val authToken =
            "uauth=${if (SessionManager.defaultHelper != null) s_2.l(remoteData) else null}"
        // A null defaultHelper makes this null, so exams!! throws NullPointerException and no
        // request is sent.
        val exams = if (SessionManager.defaultHelper != null) 225 else null
        return service.sendLocationData(
            params,
            authToken,
            exams!!
        )
    }
}
