/*
 * Defers a getYoutubeList request until invoked. The stored url and params map are forwarded
 * unchanged. uauth, app version, device id and version code are computed on each call, each
 * guarded by its own check of SessionManager.defaultHelper.
 */
package `in`.quaralix.prep.data.remote

import com.amazonaws.ivs.broadcast.s_2
import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response
import app.config.SessionManager

internal class RemoteDataGetYoutubeListResponseClosure(
    private val quaralixService: QuaralixService,
    private val url: String,
    private val remoteData: RemoteData,
    private val params: Map<String, String>
) : suspend () -> Response<*> {

    override suspend fun invoke(): Response<*> {
        val uauth = "uauth=${if (SessionManager.defaultHelper != null) s_2.l(remoteData) else null}"
        val appVersion = if (SessionManager.defaultHelper != null) {
            // the returned value is not used; the version string is fixed
            remoteData.compareAndSet()
            "15.0.0.2"
        } else {
            null
        }
        val deviceId = if (SessionManager.defaultHelper != null) s_2.y(remoteData) else null
        val versionCode = if (SessionManager.defaultHelper != null) 225 else null
        // Arguments are positional, so params must stay between deviceId and versionCode to line
        // up with getYoutubeList. A null defaultHelper makes the !! throw before the request.
        return quaralixService.getYoutubeList(
            url,
            uauth,
            appVersion!!,
            deviceId!!,
            params,
            versionCode!!
        )
    }
}
