/*
 * Wraps the discuss add-comment request as a suspending function object. Invoke checks that a
 * session exists, fetches the token and app key for remoteData from SessionValues, and posts url
 * and params through QuaralixService.discussaddComment.
 */
package `in`.quaralix.prep.data.remote

import `in`.quaralix.prep.data.remote.service.QuaralixService
import com.amazonaws.ivs.broadcast.SessionValues
import retrofit2.Response as ApiResponse
import app.config.SessionManager

internal class RemoteDataDiscussaddCommentResponseClosure(
    val quaralixService: QuaralixService,
    val url: String,
    val remoteData: RemoteData,
    val params: Map<String, String>
) : suspend () -> ApiResponse<*> {

    override suspend fun invoke(): ApiResponse<*> {
        // The auth string is built first. If defaultHelper is null, the next step's !! throws
        // NullPointerException, so the comment is not sent without a session.
        val uauth = "uauth=${if (SessionManager.defaultHelper != null) SessionValues.authToken(remoteData) else null}"
        // Platform version is only known while a session exists
        val platform = (if (SessionManager.defaultHelper != null) {
            RemoteDataContext.of(remoteData)
            "15.0.0.2"
        } else null)!!
        val appKey = (if (SessionManager.defaultHelper != null) SessionValues.appKey(remoteData) else null)!!
        val versionCode = (if (SessionManager.defaultHelper != null) 225 else null)!!
        return quaralixService.discussaddComment(url, uauth, platform, appKey, params, versionCode)
    }
}
