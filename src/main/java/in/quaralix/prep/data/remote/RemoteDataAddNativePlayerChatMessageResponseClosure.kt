/*
 * Wraps a player chat-message post as a suspend function value. The url and params are fixed at
 * construction. The cookie, device id and other session arguments are read from SessionManager on
 * each invoke before addNativePlayerChatMessage is called.
 */
package `in`.quaralix.prep.data.remote

import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response as ApiResponse
import provider.AppContextProvider
import app.config.SessionManager

/** Posts a player chat message with the current session's credentials. */
internal class RemoteDataAddNativePlayerChatMessageResponseClosure(
    private val quaralixService: QuaralixService,
    private val url: String?,
    private val params: Map<String, String?>
) : suspend () -> ApiResponse<*> {
    /**
     * The cookie is built by string concatenation, so a failed helper check yields the text
     * "uauth=null" rather than an error.
     */
    override suspend fun invoke(): ApiResponse<*> = quaralixService.addNativePlayerChatMessage(
        url, params,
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
