/*
 * Wraps the discuss add-like request as a suspending function object. Invoke uses SessionManager
 * only as a session check, reads the token and app key for remoteData from SessionValues, and
 * returns discussaddLike's raw Response for url and params.
 */
package `in`.quaralix.prep.data.remote

import `in`.quaralix.prep.data.remote.service.QuaralixService
import com.amazonaws.ivs.broadcast.SessionValues
import retrofit2.Response as ApiResponse
import app.config.SessionManager

internal class RemoteDataDiscussaddLikeResponseClosure(
    val quaralixService: QuaralixService,
    val url: String,
    val remoteData: RemoteData,
    val params: Map<String, String>
) : suspend () -> ApiResponse<*> {

    override suspend fun invoke(): ApiResponse<*> {
        // These values are read each time invoke runs. A missing defaultHelper turns the platform
        // step into a NullPointerException before the like is sent.
        val uauth = "uauth=${if (SessionManager.defaultHelper != null) SessionValues.authToken(remoteData) else null}"
        // Platform version is only known while a session exists
        val platform = (if (SessionManager.defaultHelper != null) {
            RemoteDataContext.of(remoteData)
            "15.0.0.2"
        } else null)!!
        val appKey = (if (SessionManager.defaultHelper != null) SessionValues.appKey(remoteData) else null)!!
        val versionCode = (if (SessionManager.defaultHelper != null) 225 else null)!!
        return quaralixService.discussaddLike(url, uauth, platform, appKey, params, versionCode)
    }
}
