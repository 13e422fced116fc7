/*
 * Wraps an ADL data request as a suspending no-argument function; invoke sends the uauth token
 * from remoteData as a cookie with a version code.
 */
package `in`.quaralix.prep.data.remote

import appconfig.AppConfig
import com.amazonaws.ivs.broadcast.s_2
import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response

internal class RemoteDataRequestAdlDataResponseClosure(
    private val quaralixService: QuaralixService,
    private val url: String,
    private val remoteData: RemoteData
) : suspend () -> Response<*> {

    override suspend fun invoke(): Response<*> {
        // The !! throws NullPointerException before any request when AppConfig is missing or the
        // token is null.
        val uauth = (if (AppConfig.getInstance() != null) s_2.l(remoteData) else null)!!
        val cookie = "uauth=$uauth"
        val versionCode = (if (AppConfig.getInstance() != null) 225 else null)!!
        return quaralixService.getAdlData(url, cookie, versionCode)
    }
}
