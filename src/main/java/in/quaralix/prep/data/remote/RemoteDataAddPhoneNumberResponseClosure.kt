/*
 * Registers a mobile number by calling QuaralixService.addPhoneNumber. It passes a fixed endpoint
 * URL, the given uauth token and params, and session-derived values taken through remoteData.
 */
package `in`.quaralix.prep.data.remote

import com.amazonaws.ivs.broadcast.s_2
import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response as ApiResponse
import app.config.SessionManager

/** Registers a mobile number for the given auth token. */
internal class RemoteDataAddPhoneNumberResponseClosure(
    private val quaralixService: QuaralixService,
    private val uauth: String?,
    private val remoteData: RemoteData,
    private val params: Map<String, String?>
) : suspend () -> ApiResponse<*> {
    /**
     * Unlike the cookie-building closures, uauth is passed as received without a "uauth=" prefix,
     * and params follow the device value.
     */
    override suspend fun invoke(): ApiResponse<*> = quaralixService.addPhoneNumber(
        "https://www.prep-portal.example/android/addmobile.cgi",
        uauth,
        (if (SessionManager.defaultHelper != null) {
            // Without a defaultHelper this argument is null and `!!` throws NullPointerException
            // before the request is sent.
            RemoteDataSupport.getContext(remoteData)
            "15.0.0.2"
        } else null)!!,
        (if (SessionManager.defaultHelper
                .let { it != null }
        ) s_2.y(remoteData) else null)!!,
        params,
        (if (SessionManager.defaultHelper
                .let { it != null }
        ) 225 else null)!!
    )
}
