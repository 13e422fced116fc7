/*
 * Packages the ebook list request as a suspending no-argument function that sends url, a uauth
 * cookie from s_2.l, a version name, an s_2.y value and a version code.
 */
package `in`.quaralix.prep.data.remote

import com.amazonaws.ivs.broadcast.s_2
import app.config.SessionManager
import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response as ApiResponse

internal class RemoteDataGetEbooksResponseClosure(
    private val quaralixService: QuaralixService,
    private val url: String,
    private val remoteData: RemoteData
) : suspend () -> ApiResponse<*> {

    override suspend fun invoke(): ApiResponse<*> {
        // Only the cookie tolerates null, as the text uauth=null; every later argument ends in run
        // { null }!!, so a missing helper or a null s_2.y result throws.
        return quaralixService.getEbooks(
            url, "uauth=${
                SessionManager.defaultHelper?.let { s_2.l(remoteData) } ?: run { null }
            }", SessionManager.defaultHelper?.let {
                // contextOf runs but its result is dropped, because let returns the last
                // expression.
                RemoteHelpers.contextOf(remoteData)
                // fixed app version name
                "15.0.0.2"
            } ?: run { null }!!,
            SessionManager.defaultHelper?.let { s_2.y(remoteData) } ?: run { null }!!,
            // fixed app version code
            SessionManager.defaultHelper?.let { 225 } ?: run { null }!!
        )
    }
}
