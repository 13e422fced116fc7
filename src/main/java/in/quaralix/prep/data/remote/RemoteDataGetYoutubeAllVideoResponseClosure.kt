/*
 * Wraps a getAllVideosList request as a suspend function object. Each invoke sends only the url, a
 * uauth string built from s_2.l(remoteData), and the fixed version code.
 */
package `in`.quaralix.prep.data.remote

import com.amazonaws.ivs.broadcast.s_2
import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response
import app.config.SessionManager

internal class RemoteDataGetYoutubeAllVideoResponseClosure(
    private val quaralixService: QuaralixService,
    private val url: String,
    private val remoteData: RemoteData
) : suspend () -> Response<*> {

    override suspend fun invoke(): Response<*> {
        val uauth = "uauth=${if (SessionManager.defaultHelper != null) s_2.l(remoteData) else null}"
        // With no defaultHelper, versionCode!! throws NullPointerException.
        val versionCode = if (SessionManager.defaultHelper != null) 225 else null
        return quaralixService.getAllVideosList(
            url,
            uauth,
            versionCode!!
        )
    }
}
