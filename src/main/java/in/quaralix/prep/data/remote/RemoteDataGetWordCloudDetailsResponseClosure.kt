/*
 * Wraps one getWordCloudDetails call on QuaralixService as a suspend function object. The
 * constructor only stores url, date and remoteData. Each invoke builds the uauth cookie string,
 * app version, device id and version code, then sends the request. Each value is set only when
 * SessionManager.defaultHelper is non-null.
 */
package `in`.quaralix.prep.data.remote

import com.amazonaws.ivs.broadcast.s_2
import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response
import app.config.SessionManager

internal class RemoteDataGetWordCloudDetailsResponseClosure(
    private val quaralixService: QuaralixService,
    private val url: String,
    private val date: String,
    private val remoteData: RemoteData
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
        // The !! operators need defaultHelper to be set; otherwise NullPointerException is thrown
        // before any request is made.
        return quaralixService.getWordCloudDetails(
            url,
            date,
            uauth,
            appVersion!!,
            deviceId!!,
            versionCode!!
        )
    }
}
