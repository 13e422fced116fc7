/*
 * Wraps a doubt-posting request as a suspending no-argument function; invoke builds the uauth
 * cookie from remoteData, adds a version code, and returns the service's response for url and
 * params.
 */
package `in`.quaralix.prep.data.remote

import appconfig.AppConfig
import com.amazonaws.ivs.broadcast.s_2
import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response

internal class RemoteDataPostDoubtResponseClosure(
        private val quaralixService: QuaralixService,
        private val url: String,
        private val params: Map<String, String>,
        private val remoteData: RemoteData
) : suspend () -> Response<*> {

    override suspend fun invoke(): Response<*> {
        val cookie = "uauth=" + (if (AppConfig.getInstance() != null) s_2.l(remoteData) else null)
        val versionCode = (if (AppConfig.getInstance() != null) 225 else null)!!
        return quaralixService.postDoubt(url, params, cookie, versionCode)
    }
}
