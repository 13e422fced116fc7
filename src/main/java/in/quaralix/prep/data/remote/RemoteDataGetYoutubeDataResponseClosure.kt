/*
 * Defers a getYoutubeData request until invoked, then passes the url, a uauth string from
 * s_2.l(remoteData) and version code 225. Unlike the word cloud calls, it sends no app version or
 * device id.
 */
package `in`.quaralix.prep.data.remote

import com.amazonaws.ivs.broadcast.s_2
import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response
import app.config.SessionManager

internal class RemoteDataGetYoutubeDataResponseClosure(
    private val quaralixService: QuaralixService,
    private val url: String,
    private val remoteData: RemoteData
) : suspend () -> Response<*> {

    override suspend fun invoke(): Response<*> {
        val uauth = "uauth=${if (SessionManager.defaultHelper != null) s_2.l(remoteData) else null}"
        val versionCode = if (SessionManager.defaultHelper != null) 225 else null
        return quaralixService.getYoutubeData(
            url,
            uauth,
            versionCode!!
        )
    }
}
