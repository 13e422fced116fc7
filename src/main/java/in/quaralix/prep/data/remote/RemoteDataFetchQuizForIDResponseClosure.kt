/*
 * Packages a quiz-by-id request as a suspending no-argument function, so a caller can hold it and
 * send the request later just by invoking the object.
 */
package `in`.quaralix.prep.data.remote

import com.amazonaws.ivs.broadcast.s_2
import app.config.SessionManager
import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response as ApiResponse

internal class RemoteDataFetchQuizForIDResponseClosure(
    private val quaralixSkholarService: QuaralixService,
    private val task: String,
    private val section: String,
    private val quizId: String,
    private val remoteData: RemoteData
) : suspend () -> ApiResponse<*> {

    override suspend fun invoke(): ApiResponse<*> {
        // If SessionManager.defaultHelper is null, or s_2.l returns null, run { null }!! throws
        // NullPointerException while arguments are built, so no request is sent.
        return quaralixSkholarService.fetchQuizForID(task, section, quizId,
            SessionManager.defaultHelper?.let { s_2.l(remoteData) } ?: run { null }!!,
            // fixed app version code
            SessionManager.defaultHelper?.let { 225 } ?: run { null }!!
        )
    }
}
