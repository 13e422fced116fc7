/*
 * Wraps the discuss single-post request as a suspending function object. Each invoke takes the
 * session gate from SessionManager and the token and key from SessionValues for remoteData. It
 * returns discussLoadSinglePost's raw Response for url and params.
 */
package `in`.quaralix.prep.data.remote

import `in`.quaralix.prep.data.remote.service.QuaralixService
import com.amazonaws.ivs.broadcast.SessionValues
import retrofit2.Response as ApiResponse
import app.config.SessionManager

internal class RemoteDataDiscussLoadSinglePostResponseClosure(
    val quaralixService: QuaralixService,
    val url: String,
    val remoteData: RemoteData,
    val params: Map<String, String>
) : suspend () -> ApiResponse<*> {

    override suspend fun invoke(): ApiResponse<*> {
        // Nothing is cached between calls: invoking the same closure twice reads the session
        // twice. With no defaultHelper, the !! on platform throws NullPointerException.
        val uauth = "uauth=${if (SessionManager.defaultHelper != null) SessionValues.authToken(remoteData) else null}"
        // Platform version is only known while a session exists
        val platform = (if (SessionManager.defaultHelper != null) {
            RemoteDataContext.of(remoteData)
            "15.0.0.2"
        } else null)!!
        val appKey = (if (SessionManager.defaultHelper != null) SessionValues.appKey(remoteData) else null)!!
        val versionCode = (if (SessionManager.defaultHelper != null) 225 else null)!!
        return quaralixService.discussLoadSinglePost(url, uauth, platform, appKey, params, versionCode)
    }
}
