/*
 * Defers a fetchArticleForSection request. It sends task, section and date with a channel value
 * and cc, and sends no uauth or version.
 */
package `in`.quaralix.prep.data.remote

import com.amazonaws.ivs.broadcast.s_2
import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response as ApiResponse
import app.config.SessionManager

internal class RemoteDataFetchArticleForSectionResponseClosure(
    private val service: QuaralixService,
    private val task: String,
    private val section: String,
    private val date: String,
    private val remoteData: RemoteData
) : suspend () -> ApiResponse<*> {

    override suspend fun invoke(): ApiResponse<*> {
        val sessionPrefs = SessionManager.defaultHelper
        // Here channel comes from s_2.l rather than s_2.y. The !! throws if it returns null.
        val channel = if (sessionPrefs.delegate != null) s_2.l(remoteData)!! else throw NullPointerException()
        // The helper is read once into sessionPrefs, but delegate is still checked again on each
        // line.
        val cc = if (sessionPrefs.delegate != null) 225 else throw NullPointerException()
        return service.fetchArticleForSection(task, section, date, channel, cc)
    }
}
