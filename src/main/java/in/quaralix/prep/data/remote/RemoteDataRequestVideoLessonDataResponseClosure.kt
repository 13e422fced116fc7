/*
 * Wraps one video lesson request as a suspend function value that a caller can hold and run later.
 * The query map sits in a shared AtomicReference, so the map that is stored there when invoke runs
 * is the one sent. The headers are likewise read from SessionManager at call time.
 */
package `in`.quaralix.prep.data.remote

import com.amazonaws.ivs.broadcast.s_2
import app.config.SessionManager
import `in`.quaralix.prep.data.remote.service.QuaralixService
import java.util.concurrent.atomic.AtomicReference
import retrofit2.Response as ApiResponse

/** Fetches video lesson data for the given parameters, sending the session headers. */
internal class RemoteDataRequestVideoLessonDataResponseClosure(
    private val quaralixService: QuaralixService,
    private val params: AtomicReference<Map<String, String>?>,
    private val url: String,
    private val remoteData: RemoteData
) : suspend () -> ApiResponse<*> {

    /**
     * The map is read first, so if the reference holds null the cast throws before any header is
     * built. If defaultHelper is null, the auth header becomes "uauth=null" and the !! on
     * appVersion then throws.
     */
    override suspend fun invoke(): ApiResponse<*> =
        quaralixService.getVideoLessonData(
            params.get() as Map<String, String>,
            url = url,
            authHeader = "uauth=${SessionManager.defaultHelper?.let { s_2.l(remoteData) }}",
            appVersion = SessionManager.defaultHelper?.let { RemoteDataHeaders.appVersion(remoteData); "15.0.0.2" }!!,
            deviceId = SessionManager.defaultHelper?.let { s_2.y(remoteData) }!!,
            device = SessionManager.defaultHelper?.let { 225 }!!
        )
}
