/*
 * Wraps a delete-community-message request as a suspending function object. Each invoke reads the
 * current session for its header values and passes them, with url and id, to QuaralixService,
 * returning the raw Response.
 */
package `in`.quaralix.prep.data.remote

import `in`.quaralix.prep.data.remote.service.QuaralixService
import provider.AppContextProvider as AppContext
import retrofit2.Response as ApiResponse
import app.config.SessionManager

internal class RemoteDataDeleteCommunityMessageResponseClosure(
    val quaralixService: QuaralixService,
    val url: String,
    val id: String
) : suspend () -> ApiResponse<*> {

    override suspend fun invoke(): ApiResponse<*> {
        // Session values are read on each invoke, not when the closure is built. With no
        // defaultHelper, the first !! below throws NullPointerException, so no request is sent.
        val uauth = "uauth=${if (SessionManager.defaultHelper != null) SessionManager.getAuthCookie(AppContext.get()) else null}"
        // Platform version is only known while a session exists
        val platform = (if (SessionManager.defaultHelper != null) {
            AppContext.get()
            "15.0.0.2"
        } else null)!!
        val appKey = (if (SessionManager.defaultHelper != null) SessionManager.getDeviceId(AppContext.get()) else null)!!
        val versionCode = (if (SessionManager.defaultHelper != null) 225 else null)!!
        return quaralixService.deleteCommunityMessage(url, id, uauth, platform, appKey, versionCode)
    }
}
