/*
 * Defers the player id update until this suspend function is invoked, then sends params to a fixed
 * endpoint address rather than a url passed in by the caller. Token, app id, device ids and the
 * 225 value are each computed on invoke, each behind its own SessionManager.defaultHelper check.
 */
package `in`.quaralix.prep.data.remote

import com.amazonaws.ivs.broadcast.s_2
import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response as ApiResponse
import app.config.SessionManager

/** Sends the OneSignal player id with the current session's auth values. */
internal class RemoteDataCallOneSignalPlayerIdUpdateResponseClosure(
    private val service: QuaralixService,
    private val params: HashMap<String, String>,
    private val remoteData: RemoteData,
) : suspend () -> ApiResponse<*> {

    override suspend fun invoke(): ApiResponse<*> {
        val token =
            "uauth=${if (SessionManager.defaultHelper != null) s_2.l(remoteData) else null}"
        // The lookup runs, but a fixed version string is sent.
        val appid =
            if (SessionManager.defaultHelper != null) {
                remoteData.getAppId()
                "15.0.0.2"
            } else null
        val deviceIds =
            if (SessionManager.defaultHelper != null) s_2.y(remoteData) else null
        val exams = if (SessionManager.defaultHelper != null) 225 else null
        // params is the caller's HashMap itself, so the entries it holds when invoke runs are the
        // ones sent.
        return service.callOneSignalPlayerIdUpdate(
            "https://www.mockexam.example/android/onesig.cgi",
            params,
            token,
            appid!!,
            deviceIds!!,
            exams!!
        )
    }
}
