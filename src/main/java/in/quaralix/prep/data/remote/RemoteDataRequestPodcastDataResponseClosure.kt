/*
 * Wraps a podcast-data request as a suspend function object. Each invocation derives the cookie
 * and header values from remoteData and calls QuaralixService.requestPodcastData with the stored
 * url.
 */
package `in`.quaralix.prep.data.remote

import com.amazonaws.ivs.broadcast.s_2
import app.config.SessionManager
import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response as ApiResponse

// Session-derived values are required; the call fails when no session exists.
internal class RemoteDataRequestPodcastDataResponseClosure(
    private val quaralixService: QuaralixService,
    private val url: String,
    private val remoteData: RemoteData
) : suspend () -> ApiResponse<*> {

    override suspend fun invoke(): ApiResponse<*> {
        // If SessionManager.defaultHelper is null, the first !! throws NullPointerException after
        // the cookie string has been built, so nothing is sent.
        return quaralixService.requestPodcastData(
            url,
            "uauth=" + (if (SessionManager.defaultHelper != null) s_2.l(
                remoteData
            ) else null),
            (if (SessionManager.defaultHelper != null) {
                // Called for its side effect only, between s_2.l and s_2.y; the constant becomes
                // the argument.
                EnumMappers.initWithData(remoteData)
                "15.0.0.2"
            } else null)!!,
            (if (SessionManager.defaultHelper != null) s_2.y(remoteData) else null)!!,
            (if (SessionManager.defaultHelper != null) Integer.valueOf(225) else null)!!
        )
    }
}
