/*
 * Packages a community message fetch keyed by lastmid as a suspending no-argument function, and
 * session values are read from SessionManager on every invoke, so two calls can send different
 * cookies if SessionManager returns different ones.
 */
package `in`.quaralix.prep.data.remote

import provider.AppContextProvider
import app.config.SessionManager
import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response as ApiResponse

internal class RemoteDataGetCommunityNewMessagesResponseClosure(
    private val quaralixService: QuaralixService,
    private val url: String,
    private val lastmid: String
) : suspend () -> ApiResponse<*> {

    override suspend fun invoke(): ApiResponse<*> {
        // lastmid goes straight through as the second argument, with no check, so an empty string
        // is sent as is.
        return quaralixService.getCommunityNewMessages(
            url, lastmid, "uauth=${
                SessionManager.defaultHelper?.let {
                    SessionManager.getAuthCookie(AppContextProvider.getContext())
                } ?: run { null }
            }", SessionManager.defaultHelper?.let {
                // Only the literal version name is used; the context lookup's result is discarded.
                AppContextProvider.getContext()
                // fixed app version name
                "15.0.0.2"
            } ?: run { null }!!, SessionManager.defaultHelper?.let {
                // A null device id throws here even when defaultHelper is set, since the elvis
                // falls through to run { null }!!.
                SessionManager.getDeviceId(AppContextProvider.getContext())
            } ?: run { null }!!, SessionManager.defaultHelper?.let {
                // fixed app version code
                225
            } ?: run { null }!!
        )
    }
}
