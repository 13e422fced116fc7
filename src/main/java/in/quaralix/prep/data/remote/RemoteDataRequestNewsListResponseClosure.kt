/*
 * Wraps a news-list request as a suspend function object. Invoking it builds the cookie and header
 * values from remoteData and passes them with the url to QuaralixService.getNewsList.
 */
package `in`.quaralix.prep.data.remote

import com.amazonaws.ivs.broadcast.s_2
import app.config.SessionManager
import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response as ApiResponse

// Session-derived values are required; the call fails when no session exists.
internal class RemoteDataRequestNewsListResponseClosure(
    private val quaralixService: QuaralixService,
    private val url: String,
    private val remoteData: RemoteData
) : suspend () -> ApiResponse<*> {

    override suspend fun invoke(): ApiResponse<*> {
        // When defaultHelper is null, the first !! throws NullPointerException after the cookie
        // string has already been built, so the service is never reached.
        return quaralixService.getNewsList(
            url,
            "uauth=" + (if (SessionManager.defaultHelper != null) s_2.l(
                remoteData
            ) else null),
            (if (SessionManager.defaultHelper != null) {
                // Runs before s_2.y reads remoteData, and the block yields only the constant
                // string.
                EnumMappers.initWithData(remoteData)
                "15.0.0.2"
            } else null)!!,
            (if (SessionManager.defaultHelper != null) s_2.y(remoteData) else null)!!,
            (if (SessionManager.defaultHelper != null) Integer.valueOf(225) else null)!!
        )
    }
}
