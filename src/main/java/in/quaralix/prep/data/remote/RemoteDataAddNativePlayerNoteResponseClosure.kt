/*
 * Posts a player note through one of two endpoints, chosen by the "position" entry. A timed note
 * sends contentParams and positionParams to addNativePlayerNote. A position of -1 sends only
 * contentParams to addNativePlayerWithoutTimeNote. Both branches pass the same session-derived
 * cookie, version string, device id and 225.
 */
package `in`.quaralix.prep.data.remote

import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response as ApiResponse
import provider.AppContextProvider
import app.config.SessionManager

/** Posts a player note with the current session's credentials. */
internal class RemoteDataAddNativePlayerNoteResponseClosure(
    private val positionParams: Map<String, Long?>,
    private val quaralixService: QuaralixService,
    private val url: String?,
    private val contentParams: Map<String, String?>
) : suspend () -> ApiResponse<*> {
    override suspend fun invoke(): ApiResponse<*> {
        // The Long is narrowed with toInt, which keeps only the low 32 bits. For example,
        // 4294967295L becomes -1 and takes the untimed branch, while 90000L stays 90000.
        val position = (positionParams["position"])?.toInt()
        // A position of -1 marks a note without a timestamp.
        return if (position == null || position.toInt() != -1) {
            // This branch is also taken when the position is missing or null, and positionParams
            // is still sent as it is.
            quaralixService.addNativePlayerNote(
                url, contentParams, positionParams,
                "uauth=" + if (SessionManager.defaultHelper != null) SessionManager.getAuthCookie(
                    AppContextProvider.getContext()
                ) else null,
                (if (SessionManager.defaultHelper != null) {
                    // Both branches fail the same way without a defaultHelper: `!!` throws
                    // NullPointerException before the service is called.
                    AppContextProvider.getContext()
                    "15.0.0.2"
                } else null)!!,
                (if (SessionManager.defaultHelper
                        .let { it != null }
                ) SessionManager.getDeviceId(AppContextProvider.getContext()) else null)!!,
                (if (SessionManager.defaultHelper
                        .let { it != null }
                ) 225 else null)!!
            )
        } else {
            // Reached only for a position of exactly -1, and positionParams is not sent here.
            quaralixService.addNativePlayerWithoutTimeNote(
                url, contentParams,
                "uauth=" + if (SessionManager.defaultHelper != null) SessionManager.getAuthCookie(
                    AppContextProvider.getContext()
                ) else null,
                (if (SessionManager.defaultHelper != null) {
                    AppContextProvider.getContext()
                    "15.0.0.2"
                } else null)!!,
                (if (SessionManager.defaultHelper
                        .let { it != null }
                ) SessionManager.getDeviceId(AppContextProvider.getContext()) else null)!!,
                (if (SessionManager.defaultHelper
                        .let { it != null }
                ) 225 else null)!!
            )
        }
    }
}
