/*
 * Wraps the discuss load-own-posts request as a suspending function object. Invoke checks for a
 * session through SessionManager, reads the token and app key for remoteData from SessionValues,
 * and forwards them with url and params to discussLoadSelfPost.
 */
package `in`.quaralix.prep.data.remote

import `in`.quaralix.prep.data.remote.service.QuaralixService
import com.amazonaws.ivs.broadcast.SessionValues
import retrofit2.Response as ApiResponse
import app.config.SessionManager

internal class RemoteDataDiscussLoadSelfPostResponseClosure(
    val quaralixService: QuaralixService,
    val url: String,
    val remoteData: RemoteData,
    val params: Map<String, String>
) : suspend () -> ApiResponse<*> {

    override suspend fun invoke(): ApiResponse<*> {
        val uauth = "uauth=${if (SessionManager.defaultHelper != null) SessionValues.authToken(remoteData) else null}"
        // Platform version is only known while a session exists
        val platform = (if (SessionManager.defaultHelper != null) {
            RemoteDataContext.of(remoteData)
            "15.0.0.2"
        } else null)!!
        // This lookup runs only after the platform !! has passed. So by this point a session
        // existed when it was checked, and a missing one has already raised NullPointerException.
        val appKey = (if (SessionManager.defaultHelper != null) SessionValues.appKey(remoteData) else null)!!
        val versionCode = (if (SessionManager.defaultHelper != null) 225 else null)!!
        return quaralixService.discussLoadSelfPost(url, uauth, platform, appKey, params, versionCode)
    }
}
