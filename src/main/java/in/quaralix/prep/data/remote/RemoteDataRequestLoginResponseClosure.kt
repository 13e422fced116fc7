/*
 * Wraps a login request as a suspend function object. When invoked, it sends the given params
 * unchanged to a fixed mock endpoint through QuaralixService.getOnLoginData.
 */
package `in`.quaralix.prep.data.remote

import app.config.SessionManager
import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response as ApiResponse

internal class RemoteDataRequestLoginResponseClosure(
    private val quaralixService: QuaralixService,
    private val params: Map<String, String>
) : suspend () -> ApiResponse<*> {

    override suspend fun invoke(): ApiResponse<*> {
        // No uauth cookie is sent, but the last argument still throws NullPointerException when
        // SessionManager.defaultHelper is null.
        return quaralixService.getOnLoginData(
            "https://mocks2.testprep.example/banking/android/alt.cgi",
            params,
            (if (SessionManager.defaultHelper != null) Integer.valueOf(225) else null)!!
        )
    }
}
