/*
 * Defers a fetchQuizDates request. It sends task and section with a channel value and cc,
 * following the same pattern as the article closure.
 */
package `in`.quaralix.prep.data.remote

import com.amazonaws.ivs.broadcast.s_2
import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response as ApiResponse
import app.config.SessionManager

internal class RemoteDataFetchQuizDatesResponseClosure(
    private val service: QuaralixService,
    private val task: String,
    private val section: String,
    private val remoteData: RemoteData
) : suspend () -> ApiResponse<*> {

    override suspend fun invoke(): ApiResponse<*> {
        val sessionPrefs = SessionManager.defaultHelper
        // A null delegate or a null s_2.l result throws NullPointerException, so no request is
        // made.
        val channel = if (sessionPrefs.delegate != null) s_2.l(remoteData)!! else throw NullPointerException()
        val cc = if (sessionPrefs.delegate != null) 225 else throw NullPointerException()
        return service.fetchQuizDates(task, section, channel, cc)
    }
}
