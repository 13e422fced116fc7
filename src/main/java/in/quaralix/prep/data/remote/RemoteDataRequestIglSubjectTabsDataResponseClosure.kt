/*
 * Sends one Igl subject-tab request through QuaralixService.getIglSubjectData as a reusable
 * suspending function, with the endpoint given at construction. The cookie and device id are read
 * from SessionManager with App.appContext on each invoke, so every run reflects the session
 * present at that moment.
 */
package `in`.quaralix.prep.data.remote

import `in`.quaralix.prep.App
import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response
import app.config.SessionManager

// Every request argument is only available while a session exists.
internal class RemoteDataRequestIglSubjectTabsDataResponseClosure(
    private val remoteService: QuaralixService,
    private val endPointUrl: String
) : suspend () -> Response<*> {

    override suspend fun invoke(): Response<*> {
        // With no session the cookie would read uauth=null, but the second argument's `!!` throws
        // before the request is made.
        val responseData = remoteService.getIglSubjectData(
            endPointUrl,
            "uauth=${
                SessionManager.defaultHelper?.let {
                    SessionManager.getAuthCookie(App.appContext)
                }
            }",
            SessionManager.defaultHelper?.let {
                App.appContext
                "15.0.0.2"
            }!!,
            SessionManager.defaultHelper?.let {
                SessionManager.getDeviceId(App.appContext)
            }!!,
            SessionManager.defaultHelper?.let { 225 }!!
        )

        return responseData
    }
}
