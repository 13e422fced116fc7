/*
 * Sends one web-data request through QuaralixService.getWebData as a reusable suspending function,
 * using the endpoint and RemoteData given at construction. It matches
 * RemoteDataRequestLessonWebDataResponseClosure2 except that it passes true as the second
 * argument. The session is read afresh on each invoke.
 */
package `in`.quaralix.prep.data.remote

import com.amazonaws.ivs.broadcast.s_2
import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response
import app.config.SessionManager

// Every request argument is only available while a session exists.
internal class RemoteDataRequestLessonWebDataResponseClosure(
    private val remoteService: QuaralixService,
    private val endPointUrl: String,
    private val remoteData: RemoteData
) : suspend () -> Response<*> {

    override suspend fun invoke(): Response<*> {
        // Without a session the cookie would become uauth=null, but the following `!!` throws
        // first, so no request goes out.
        val responseData = remoteService.getWebData(
            endPointUrl,
            true,
            "uauth=${
                SessionManager.defaultHelper?.let {
                    s_2.l(
                        remoteData
                    )
                }
            }",
            SessionManager.defaultHelper?.let {
                RemoteDataHelper.resolveContext(remoteData)
                "15.0.0.2"
            }!!,
            SessionManager.defaultHelper?.let {
                s_2.y(
                    remoteData
                )
            }!!,
            SessionManager.defaultHelper?.let { 225 }!!
        )
        return responseData
    }
}
