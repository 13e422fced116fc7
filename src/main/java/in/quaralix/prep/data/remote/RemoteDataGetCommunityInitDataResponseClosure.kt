/*
 * Packages the community start-up request as a suspending no-argument function, reading the auth
 * cookie and device id from SessionManager through AppContextProvider's context at invoke time,
 * not when the object is built.
 */
package `in`.quaralix.prep.data.remote

import provider.AppContextProvider
import app.config.SessionManager
import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response as ApiResponse

internal class RemoteDataGetCommunityInitDataResponseClosure(
    private val quaralixService: QuaralixService,
    private val url: String
) : suspend () -> ApiResponse<*> {

    override suspend fun invoke(): ApiResponse<*> {
        // Each argument checks defaultHelper separately, and arguments are built in order: with no
        // helper the cookie reads uauth=null and the next !! throws before the request.
        return quaralixService.getCommunityInitData(
            url, "uauth=${
                SessionManager.defaultHelper?.let {
                    SessionManager.getAuthCookie(AppContextProvider.getContext())
                } ?: run { null }
            }", SessionManager.defaultHelper?.let {
                // This context is fetched and dropped; the literal below is what the block
                // returns.
                AppContextProvider.getContext()
                // fixed app version name
                "15.0.0.2"
            } ?: run { null }!!, SessionManager.defaultHelper?.let {
                SessionManager.getDeviceId(AppContextProvider.getContext())
            } ?: run { null }!!, SessionManager.defaultHelper?.let {
                // fixed app version code
                225
            } ?: run { null }!!
        )
    }
}
