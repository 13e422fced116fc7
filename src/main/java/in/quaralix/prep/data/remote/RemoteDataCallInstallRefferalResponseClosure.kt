package `in`.quaralix.prep.data.remote

import com.amazonaws.ivs.broadcast.s_2
import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response as ApiResponse
import app.config.SessionManager

/** Sends the install referral with the current session's auth values. */
internal class RemoteDataCallInstallRefferalResponseClosure(
    private val service: QuaralixService,
    private val params: Map<String, String>,
    private val remoteData: RemoteData,
) : suspend () -> ApiResponse<*> {

    /**
     * Every value below depends on SessionManager.defaultHelper being non-null at the moment it is
     * computed.
     */
    override suspend fun invoke(): ApiResponse<*> {
        // With updaterPrefs null this still builds a string, "uauth=null", because the null is
        // interpolated rather than kept as null.
        val token =
            "uauth=${if (SessionManager.defaultHelper != null) s_2.l(remoteData) else null}"
        // The lookup runs, but a fixed version string is sent.
        val appid =
            if (SessionManager.defaultHelper != null) {
                // Its result is dropped, so whatever it returns never reaches the request.
                remoteData.getAppId()
                "15.0.0.2"
            } else null
        val deviceIds =
            if (SessionManager.defaultHelper != null) s_2.y(remoteData) else null
        val exams = if (SessionManager.defaultHelper != null) 225 else null
        // If updaterPrefs is null, appid!! throws NullPointerException first, before deviceIds or
        // exams are checked, and no request is made.
        return service.callInstallRefferal(
            "https://www.mockexam.example/android/playref.cgi",
            params,
            token,
            appid!!,
            deviceIds!!,
            exams!!
        )
    }
}
