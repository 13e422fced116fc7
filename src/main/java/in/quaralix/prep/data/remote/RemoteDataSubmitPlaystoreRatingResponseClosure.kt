/*
 * Wraps a store rating submission as a suspend function value. The rating map lives in a shared
 * AtomicReference, so the map stored there when invoke runs, not when the object is built, is the
 * one sent. The headers are likewise read from SessionManager at that moment.
 */
package `in`.quaralix.prep.data.remote

import com.amazonaws.ivs.broadcast.s_2
import app.config.SessionManager
import `in`.quaralix.prep.data.remote.service.QuaralixService
import java.util.concurrent.atomic.AtomicReference
import retrofit2.Response as ApiResponse

/** Submits the store rating parameters, sending the session headers. */
internal class RemoteDataSubmitPlaystoreRatingResponseClosure(
    private val quaralixService: QuaralixService,
    private val url: String,
    private val params: AtomicReference<Map<String, String>?>,
    private val remoteData: RemoteData
) : suspend () -> ApiResponse<*> {

    /**
     * Arguments are evaluated in order, so the url comes first and then the map cast, which throws
     * if the reference holds null. After that, a null defaultHelper gives "uauth=null" and the !!
     * on appVersion throws.
     */
    override suspend fun invoke(): ApiResponse<*> =
        quaralixService.submitPlaystoreRating(
            url = url,
            apiData = params.get() as Map<String, String>,
            authHeader = "uauth=${SessionManager.defaultHelper?.let { s_2.l(remoteData) }}",
            appVersion = SessionManager.defaultHelper?.let { RemoteDataHeaders.appVersion(remoteData); "15.0.0.2" }!!,
            deviceId = SessionManager.defaultHelper?.let { s_2.y(remoteData) }!!,
            device = SessionManager.defaultHelper?.let { 225 }!!
        )
}
