/*
 * Packages the AI mentor details request as a suspending no-argument function, and each invoke
 * rebuilds a uauth cookie, a version name, an s_2.y value and a version code, each gated on
 * SessionManager.defaultHelper.
 */
package `in`.quaralix.prep.data.remote

import com.amazonaws.ivs.broadcast.s_2
import app.config.SessionManager
import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response as ApiResponse

internal class RemoteDataGetAiMentoringResponseClosure(
    private val quaralixService: QuaralixService,
    private val url: String,
    private val remoteData: RemoteData
) : suspend () -> ApiResponse<*> {

    override suspend fun invoke(): ApiResponse<*> {
        return quaralixService.getAIMentorDetails(
            url,
            "uauth=${
                SessionManager.defaultHelper?.let { s_2.l(remoteData) } ?: run { null }
            }",
            // fixed app version name
            SessionManager.defaultHelper?.let {
                // The contextOf result is discarded, because a let block yields its last
                // expression, so this argument is always the literal when defaultHelper is
                // non-null.
                RemoteHelpers.contextOf(remoteData)
                "15.0.0.2"
            } ?: run { null }!!,
            SessionManager.defaultHelper?.let { s_2.y(remoteData) } ?: run { null }!!,
            // fixed app version code
            SessionManager.defaultHelper?.let { 225 } ?: run { null }!!
        )
    }
}
