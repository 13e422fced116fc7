/*
 * Fetches the live-class list through QuaralixService.getLiveClassList as a reusable suspending
 * function, using the endpoint and RemoteData given at construction. The cookie and device
 * arguments are derived from that RemoteData, and the literal "1" is always passed. The session is
 * checked again each time invoke runs.
 */
package `in`.quaralix.prep.data.remote

import com.amazonaws.ivs.broadcast.s_2
import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response
import app.config.SessionManager

// Every request argument is only available while a session exists.
internal class RemoteDataRequestLiveClassDataResponseClosure(
    private val remoteService: QuaralixService,
    private val endPointUrl: String,
    private val remoteData: RemoteData
) : suspend () -> Response<*> {

    override suspend fun invoke(): Response<*> {
        // Arguments are evaluated in order, so with no session the `!!` on the second argument
        // throws before the call.
        val responseData = remoteService.getLiveClassList(
            endPointUrl,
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
            "1",
            SessionManager.defaultHelper?.let { 225 }!!
        )

        return responseData
    }
}
