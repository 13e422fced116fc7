/*
 * Wraps a request to QuaralixService.getPlaystoreRatingImprove as a suspend function object. It
 * carries the url and params, and on each invocation it adds a cookie and headers derived from
 * remoteData.
 */
package `in`.quaralix.prep.data.remote

import com.amazonaws.ivs.broadcast.s_2
import app.config.SessionManager
import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response as ApiResponse

// Session-derived values are required; the call fails when no session exists.
internal class RemoteDataRequestPlaystoreRatingImproveResponseClosure(
    private val quaralixService: QuaralixService,
    private val url: String,
    private val params: Map<String, String>,
    private val remoteData: RemoteData
) : suspend () -> ApiResponse<*> {

    override suspend fun invoke(): ApiResponse<*> {
        // The session check is repeated for each argument. A null defaultHelper produces
        // NullPointerException at the first !!, after the cookie string has already been built.
        return quaralixService.getPlaystoreRatingImprove(
            url,
            params,
            "uauth=" + (if (SessionManager.defaultHelper != null) s_2.l(
                remoteData
            ) else null),
            (if (SessionManager.defaultHelper != null) {
                // Invoked for its side effect on remoteData before s_2.y; the block's value is the
                // fixed string.
                EnumMappers.initWithData(remoteData)
                "15.0.0.2"
            } else null)!!,
            (if (SessionManager.defaultHelper != null) s_2.y(remoteData) else null)!!,
            (if (SessionManager.defaultHelper != null) Integer.valueOf(225) else null)!!
        )
    }
}
