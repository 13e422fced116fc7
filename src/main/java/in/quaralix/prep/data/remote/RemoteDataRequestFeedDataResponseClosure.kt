/*
 * Wraps a feed-data request for url as a suspending no-argument function; invoke sends only a
 * version code, with no cookie, and throws NullPointerException if AppConfig is not set up.
 */
package `in`.quaralix.prep.data.remote

import appconfig.AppConfig
import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response

internal class RemoteDataRequestFeedDataResponseClosure(
        private val quaralixService: QuaralixService,
        private val url: String
) : suspend () -> Response<*> {

    override suspend fun invoke(): Response<*> {
        val versionCode = (if (AppConfig.getInstance() != null) 225 else null)!!
        return quaralixService.getFeedData(url, versionCode)
    }
}
