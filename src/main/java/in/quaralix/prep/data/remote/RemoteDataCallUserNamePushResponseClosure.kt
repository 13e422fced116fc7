/*
 * Defers one user name push until this suspend function is invoked, returning the raw Retrofit
 * response. param is held by reference, so entries the caller adds or changes before invoke are
 * the ones sent with url.
 */
package `in`.quaralix.prep.data.remote

import com.amazonaws.ivs.broadcast.s_2
import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response as ApiResponse
import app.config.SessionManager

/** Pushes the user name with the current session's auth values. */
internal class RemoteDataCallUserNamePushResponseClosure(
    private val service: QuaralixService,
    private val url: String,
    private val param: MutableMap<String, String>,
    private val remoteData: RemoteData,
) : suspend () -> ApiResponse<*> {

    override suspend fun invoke(): ApiResponse<*> {
        val authToken =
            "uauth=${if (SessionManager.defaultHelper != null) s_2.l(remoteData) else null}"
        // The lookup runs, but a fixed version string is sent.
        val appid =
            if (SessionManager.defaultHelper != null) {
                remoteData.getAppId()
                "15.0.0.2"
            } else null
        // Each value here reads SessionManager.defaultHelper again, so a session cleared midway
        // leaves later values null and their !! throws NullPointerException.
        val deviceIds =
            if (SessionManager.defaultHelper != null) s_2.y(remoteData) else null
        val exams = if (SessionManager.defaultHelper != null) 225 else null
        return service.callUserNamePush(
            url,
            param,
            authToken,
            appid!!,
            deviceIds!!,
            exams!!
        )
    }
}
