/*
 * Wraps a community-message post as a suspend function value. Each invoke reads the current params
 * and session state and hands them to QuaralixService.addCommunityMessage.
 */
package `in`.quaralix.prep.data.remote

import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response as ApiResponse
import provider.AppContextProvider
import app.config.SessionManager
import java.util.concurrent.atomic.AtomicReference

/** Posts a community message with the current session's credentials. */
internal class RemoteDataAddCommunityMessageResponseClosure(
    private val quaralixService: QuaralixService,
    private val url: String?,
    private val params: AtomicReference<Map<String?, String?>?>
) : suspend () -> ApiResponse<*> {
    /**
     * Params are read from the AtomicReference at call time, so a value set after construction is
     * still sent. A null there makes the cast throw before any request is made.
     */
    override suspend fun invoke(): ApiResponse<*> = quaralixService.addCommunityMessage(
        url, params.get() as Map<String?, String?>,
        "uauth=" + if (SessionManager.defaultHelper != null) SessionManager.getAuthCookie(
            AppContextProvider.getContext()
        ) else null,
        (if (SessionManager.defaultHelper != null) {
            // Without a defaultHelper this argument is null and `!!` throws NullPointerException.
            // By then the cookie argument has already been built as "uauth=null".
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
