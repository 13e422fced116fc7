/*
 * Packages a community message fetch keyed by firstmid as a suspending no-argument function, with
 * the cookie, version name, device id and version code taken from SessionManager and fixed
 * literals each time it is invoked.
 */
package `in`.quaralix.prep.data.remote

import provider.AppContextProvider
import app.config.SessionManager
import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response as ApiResponse

internal class RemoteDataGetCommunityPrevMessagesResponseClosure(
    private val quaralixService: QuaralixService,
    private val url: String,
    private val firstmid: String
) : suspend () -> ApiResponse<*> {

    override suspend fun invoke(): ApiResponse<*> {
        // Arguments are evaluated left to right, so with no defaultHelper the cookie becomes
        // uauth=null and the version name's !! then throws NullPointerException, cancelling the
        // call.
        return quaralixService.getCommunityPrevMessages(
            url, firstmid, "uauth=${
                SessionManager.defaultHelper?.let {
                    SessionManager.getAuthCookie(AppContextProvider.getContext())
                } ?: run { null }
            }", SessionManager.defaultHelper?.let {
                // The context value is computed and ignored; the block yields the string below.
                AppContextProvider.getContext()
                // fixed app version name
                "15.0.0.2"
            } ?: run { null }!!, SessionManager.defaultHelper?.let {
                // Unlike the cookie, a missing device id is not tolerated: run { null }!! throws
                // instead of sending null.
                SessionManager.getDeviceId(AppContextProvider.getContext())
            } ?: run { null }!!, SessionManager.defaultHelper?.let {
                // fixed app version code
                225
            } ?: run { null }!!
        )
    }
}
