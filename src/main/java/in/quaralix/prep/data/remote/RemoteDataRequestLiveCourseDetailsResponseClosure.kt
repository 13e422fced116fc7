/*
 * Wraps a live-course-details request as a suspend function object, so a caller can hold the
 * request and run it later by invoking it. Each invocation checks SessionManager.defaultHelper
 * again and passes values built from remoteData to QuaralixService.getLiveCourseDetails.
 */
package `in`.quaralix.prep.data.remote

import com.amazonaws.ivs.broadcast.s_2
import app.config.SessionManager
import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response as ApiResponse

// Session-derived values are required; the call fails when no session exists.
internal class RemoteDataRequestLiveCourseDetailsResponseClosure(
    private val quaralixService: QuaralixService,
    private val url: String,
    private val remoteData: RemoteData
) : suspend () -> ApiResponse<*> {

    override suspend fun invoke(): ApiResponse<*> {
        // Arguments are evaluated left to right. With no default helper, the uauth string is built
        // first, and then the next !! throws NullPointerException before the service is called.
        return quaralixService.getLiveCourseDetails(url,
            "uauth=" + (if (SessionManager.defaultHelper != null) s_2.l(remoteData) else null),
            (if (SessionManager.defaultHelper != null) {
                EnumMappers.initWithData(remoteData)
                "15.0.0.2"
            } else null)!!,
            (if (SessionManager.defaultHelper != null) s_2.y(remoteData) else null)!!,
            ("1"),
            (if (SessionManager.defaultHelper != null) Integer.valueOf(225) else null)!!
        )
    }
}
