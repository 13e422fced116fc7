/*
 * Runs QuaralixService.getStreamFeedBackData only when invoked, reading the auth cookie and device
 * id from SessionManager with the app context rather than from RemoteData.
 */
package `in`.quaralix.prep.data.remote

import provider.AppContextProvider
import `in`.quaralix.prep.data.remote.service.QuaralixService
import java.util.concurrent.atomic.AtomicReference
import retrofit2.Response as ApiResponse
import app.config.SessionManager

// Sends video stream feedback with the auth, version and session parameters read from the app context.
internal class RemoteDataSubmitVideoStreamFeedbackResponseClosure(
    private val quaralixService: QuaralixService,
    private val url: String,
    private val params: AtomicReference<Map<String, String>?>,
) : suspend () -> ApiResponse<*> {

    /**
     * params.get() is read at invoke time, so a map set on the AtomicReference after construction
     * is the one sent. If the reference holds null, the cast to Map fails with an exception.
     */
    override suspend fun invoke(): ApiResponse<*> = quaralixService.getStreamFeedBackData(url, params.get() as Map<String, String>, "uauth=${SessionManager.takeIf { SessionManager.defaultHelper != null }?.getAuthCookie(AppContextProvider.context())}",(if (SessionManager.defaultHelper != null) { AppContextProvider.context(); "15.0.0.2" } else null)!!,SessionManager.takeIf { SessionManager.defaultHelper != null }?.getDeviceId(AppContextProvider.context())!!,225.takeIf { SessionManager.defaultHelper != null }!!,
    )
}
