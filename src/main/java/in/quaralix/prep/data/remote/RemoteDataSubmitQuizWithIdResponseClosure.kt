/*
 * Runs QuaralixService.submitQuizWithId only when invoked, passing its constructor values through
 * unchanged and reading the session state at that moment.
 */
package `in`.quaralix.prep.data.remote

import com.amazonaws.ivs.broadcast.authToken
import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response as ApiResponse
import app.config.SessionManager

// Submits a quiz by id with the auth token of the current session.
internal class RemoteDataSubmitQuizWithIdResponseClosure(
    private val quaralixSkholarService: QuaralixService,
    private val url: String,
    private val task: String,
    private val quizId: Int,
    private val timetaken: String,
    private val quizInfoMap: HashMap<String, String>,
    private val remoteData: RemoteData,
) : suspend () -> ApiResponse<*> {

    /**
     * Unlike the closures that build a "uauth=" string, this one passes the token bare and forces
     * it with !!, so a missing default helper throws NullPointerException before any request is
     * made.
     */
    override suspend fun invoke(): ApiResponse<*> = quaralixSkholarService.submitQuizWithId(url,task,quizId,timetaken,quizInfoMap,remoteData.takeIf { SessionManager.defaultHelper != null }?.authToken()!!,225.takeIf { SessionManager.defaultHelper != null }!!,
    )
}
