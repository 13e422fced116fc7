/*
 * Wraps the discuss load-all-posts request as a suspending function object.
 * SessionManager.defaultHelper only decides whether a session exists. The token and app key are
 * looked up from remoteData through SessionValues, then sent with url and params to
 * QuaralixService.
 */
package `in`.quaralix.prep.data.remote

import `in`.quaralix.prep.data.remote.service.QuaralixService
import com.amazonaws.ivs.broadcast.SessionValues
import retrofit2.Response as ApiResponse
import app.config.SessionManager

internal class RemoteDataDiscussLoadAllPostResponseClosure(
    val quaralixService: QuaralixService,
    val url: String,
    val remoteData: RemoteData,
    val params: Map<String, String>
) : suspend () -> ApiResponse<*> {

    override suspend fun invoke(): ApiResponse<*> {
        // The session is checked when invoke runs, not at construction. A null defaultHelper makes
        // the platform !! below throw NullPointerException, so the request is never made.
        val uauth = "uauth=${if (SessionManager.defaultHelper != null) SessionValues.authToken(remoteData) else null}"
        // Platform version is only known while a session exists
        val platform = (if (SessionManager.defaultHelper != null) {
            RemoteDataContext.of(remoteData)
            "15.0.0.2"
        } else null)!!
        val appKey = (if (SessionManager.defaultHelper != null) SessionValues.appKey(remoteData) else null)!!
        val versionCode = (if (SessionManager.defaultHelper != null) 225 else null)!!
        return quaralixService.discussLoadAllPost(url, uauth, platform, appKey, params, versionCode)
    }
}
