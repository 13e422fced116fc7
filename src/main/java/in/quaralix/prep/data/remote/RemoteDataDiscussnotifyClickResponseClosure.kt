/*
 * Defers a discussnotifyClick request. invoke evaluates the uauth text, ver, channel and cc in
 * that order, passes them to the service together with url and params, and returns the Response.
 */
package `in`.quaralix.prep.data.remote

import com.amazonaws.ivs.broadcast.s_2
import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response as ApiResponse
import app.config.SessionManager

internal class RemoteDataDiscussnotifyClickResponseClosure(
    private val service: QuaralixService,
    private val url: String,
    private val remoteData: RemoteData,
    private val params: Map<String, String>
) : suspend () -> ApiResponse<*> {

    override suspend fun invoke(): ApiResponse<*> {
        val uauth = "uauth=${if (SessionManager.defaultHelper.delegate != null) s_2.l(remoteData) else null}"
        val ver = if (SessionManager.defaultHelper.delegate != null) {
            RemoteDataSupport.prepareVersion(remoteData)
            "15.0.0.2"
        } else throw NullPointerException()
        // channel comes from s_2.y, whereas uauth uses s_2.l. A null result here fails through !!,
        // not through the delegate check.
        val channel = if (SessionManager.defaultHelper.delegate != null) s_2.y(remoteData)!! else throw NullPointerException()
        val cc = if (SessionManager.defaultHelper.delegate != null) 225 else throw NullPointerException()
        return service.discussnotifyClick(url, uauth, ver, channel, params, cc)
    }
}
