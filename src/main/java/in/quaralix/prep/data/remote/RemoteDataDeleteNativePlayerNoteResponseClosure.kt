/*
 * Runs a delete-native-player-note request as a suspending function object. Invoke gathers header
 * values from the session and passes them, with url, to QuaralixService.deleteNativePlayerNote.
 */
package `in`.quaralix.prep.data.remote

import `in`.quaralix.prep.data.remote.service.QuaralixService
import provider.AppContextProvider as AppContext
import retrofit2.Response as ApiResponse
import app.config.SessionManager

internal class RemoteDataDeleteNativePlayerNoteResponseClosure(
    val quaralixService: QuaralixService,
    val url: String
) : suspend () -> ApiResponse<*> {

    override suspend fun invoke(): ApiResponse<*> {
        // All four header values need SessionManager.defaultHelper to be non-null when invoke
        // runs. Otherwise the !! on platform throws NullPointerException before the service is
        // called.
        val uauth = "uauth=${if (SessionManager.defaultHelper != null) SessionManager.getAuthCookie(AppContext.get()) else null}"
        // Platform version is only known while a session exists
        val platform = (if (SessionManager.defaultHelper != null) {
            AppContext.get()
            "15.0.0.2"
        } else null)!!
        val appKey = (if (SessionManager.defaultHelper != null) SessionManager.getDeviceId(AppContext.get()) else null)!!
        val versionCode = (if (SessionManager.defaultHelper != null) 225 else null)!!
        return quaralixService.deleteNativePlayerNote(url, uauth, platform, appKey, versionCode)
    }
}
