/*
 * Wraps a news-details request for one date as a suspend function object. On each invocation it
 * derives the cookie and another header from remoteData, provided SessionManager.defaultHelper is
 * set, and then calls QuaralixService.getNewsDetails.
 */
package `in`.quaralix.prep.data.remote

import com.amazonaws.ivs.broadcast.s_2
import app.config.SessionManager
import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response as ApiResponse

// Session-derived values are required; the call fails when no session exists.
internal class RemoteDataRequestNewsDetailsResponseClosure(
    private val quaralixService: QuaralixService,
    private val url: String,
    private val date: String,
    private val remoteData: RemoteData
) : suspend () -> ApiResponse<*> {

    override suspend fun invoke(): ApiResponse<*> {
        // Argument order fixes the call order: s_2.l, then EnumMappers.initWithData, then s_2.y,
        // all on the same remoteData.
        return quaralixService.getNewsDetails(
            url,
            date,
            "uauth=" + (if (SessionManager.defaultHelper != null) s_2.l(
                remoteData
            ) else null),
            (if (SessionManager.defaultHelper != null) {
                // Called only for its effect; its result is dropped in favour of the constant.
                EnumMappers.initWithData(remoteData)
                "15.0.0.2"
            } else null)!!,
            (if (SessionManager.defaultHelper != null) s_2.y(remoteData) else null)!!,
            (if (SessionManager.defaultHelper != null) Integer.valueOf(225) else null)!!
        )
    }
}
