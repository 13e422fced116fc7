/*
 * Builds its arguments the same way as the discussion closures in this package, but takes no
 * params map. invoke derives uauth, ver, channel and cc from remoteData and calls
 * service.fetchAnalysisData with url.
 */
package `in`.quaralix.prep.data.remote

import com.amazonaws.ivs.broadcast.s_2
import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response as ApiResponse
import app.config.SessionManager

internal class RemoteDataFetchAnalysisDataResponseClosure(
    private val service: QuaralixService,
    private val url: String,
    private val remoteData: RemoteData
) : suspend () -> ApiResponse<*> {

    override suspend fun invoke(): ApiResponse<*> {
        val uauth = "uauth=${if (SessionManager.defaultHelper.delegate != null) s_2.l(remoteData) else null}"
        val ver = if (SessionManager.defaultHelper.delegate != null) {
            // The result of prepareVersion is not used; ver takes the literal string.
            RemoteDataSupport.prepareVersion(remoteData)
            "15.0.0.2"
        } else throw NullPointerException()
        val channel = if (SessionManager.defaultHelper.delegate != null) s_2.y(remoteData)!! else throw NullPointerException()
        val cc = if (SessionManager.defaultHelper.delegate != null) 225 else throw NullPointerException()
        // Only url and the four computed values are sent to the service.
        return service.fetchAnalysisData(url, uauth, ver, channel, cc)
    }
}
