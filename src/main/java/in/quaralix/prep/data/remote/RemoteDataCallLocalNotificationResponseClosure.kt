/*
 * Defers one local notification request until a caller invokes this suspend function, which
 * returns the raw Retrofit response. Each invoke checks SessionManager.defaultHelper again before
 * deriving each value from remoteData through s_2.
 */
package `in`.quaralix.prep.data.remote

import com.amazonaws.ivs.broadcast.s_2
import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response as ApiResponse
import app.config.SessionManager

/** Requests the local notification data with the current session's auth values. */
internal class RemoteDataCallLocalNotificationResponseClosure(
    private val service: QuaralixService,
    private val url: String,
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
        // With a null defaultHelper, token still forms as the text uauth=null, but appid!! then
        // throws NullPointerException before service is called.
        return service.callLocalNotification(
            url,
            token,
            appid!!,
            deviceIds!!,
            exams!!
        )
    }
}
