/*
 * Runs QuaralixService.updateNativePlayerNote only when invoked, with the auth cookie and device
 * id read through SessionManager and the app context.
 */
package `in`.quaralix.prep.data.remote

import provider.AppContextProvider
import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response as ApiResponse
import app.config.SessionManager

// Updates a native player note with the auth, version and session parameters read from the app context.
internal class RemoteDataUpdateNativePlayerNoteResponseClosure(
    private val quaralixService: QuaralixService,
    private val url: String,
    private val params: Map<String, String>,
) : suspend () -> ApiResponse<*> {

    /**
     * AppContextProvider.context() is called three times, and the call inside the constant branch
     * discards its result. Without a default helper, auth becomes "uauth=null", while the
     * constant, the device id and 225 throw through !!.
     */
    override suspend fun invoke(): ApiResponse<*> = quaralixService.updateNativePlayerNote(url, params, "uauth=${SessionManager.takeIf { SessionManager.defaultHelper != null }?.getAuthCookie(AppContextProvider.context())}",(if (SessionManager.defaultHelper != null) { AppContextProvider.context(); "15.0.0.2" } else null)!!,SessionManager.takeIf { SessionManager.defaultHelper != null }?.getDeviceId(AppContextProvider.context())!!,225.takeIf { SessionManager.defaultHelper != null }!!,
    )
}
