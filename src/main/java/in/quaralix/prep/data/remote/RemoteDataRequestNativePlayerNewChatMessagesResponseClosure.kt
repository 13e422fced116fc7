/*
 * Wraps a request for new chat messages in the native player as a suspend function object. Each
 * invocation reads the auth cookie and the device id from SessionManager using the application
 * context, then calls QuaralixService.getNativePlayerNewChatMessages with the stored url and
 * params.
 */
package `in`.quaralix.prep.data.remote

import app.config.SessionManager
import `in`.quaralix.prep.App
import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response as ApiResponse

// Session-derived values are required; the call fails when no session exists.
internal class RemoteDataRequestNativePlayerNewChatMessagesResponseClosure(
    private val quaralixService: QuaralixService,
    private val url: String,
    private val params: Map<String, String>
) : suspend () -> ApiResponse<*> {

    override suspend fun invoke(): ApiResponse<*> {
        // If defaultHelper is null, the cookie argument is still built, and the next !! then
        // throws NullPointerException, so no request is made.
        return quaralixService.getNativePlayerNewChatMessages(
            url,
            params,
            "uauth=" + (if (SessionManager.defaultHelper != null) SessionManager.getAuthCookie(
                App.getAppContext()
            ) else null),
            (if (SessionManager.defaultHelper != null) {
                // The returned context is discarded, and the block evaluates to the fixed string.
                App.getAppContext()
                "15.0.0.2"
            } else null)!!,
            (if (SessionManager.defaultHelper != null) SessionManager.getDeviceId(
                App.getAppContext()
            ) else null)!!,
            (if (SessionManager.defaultHelper != null) Integer.valueOf(225) else null)!!
        )
    }
}
