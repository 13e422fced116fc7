package `in`.quaralix.prep.data.remote

import com.amazonaws.ivs.broadcast.s_2
import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response as ApiResponse
import app.config.SessionManager

/** Requests the force-update info with the current session's auth values. */
internal class RemoteDataCallForceUpdateInfoResponseClosure(
    private val service: QuaralixService,
    private val params: Map<String, String>,
    private val remoteData: RemoteData,
) : suspend () -> ApiResponse<*> {

    /**
     * Each value is chosen on its own check of SessionManager.defaultHelper, so a change to it
     * between checks can mix values from both branches.
     */
    override suspend fun invoke(): ApiResponse<*> {
        val token =
            "uauth=${if (SessionManager.defaultHelper != null) s_2.l(remoteData) else null}"
        val deviceIds =
            if (SessionManager.defaultHelper != null) s_2.y(remoteData) else null
        val exams = if (SessionManager.defaultHelper != null) 225 else null
        // When updaterPrefs is null, deviceIds!! throws NullPointerException before the service is
        // called, so no request goes out.
        return service.callForceUpdateInfo(
            params,
            token,
            deviceIds!!,
            exams!!
        )
    }
}
